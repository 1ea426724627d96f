/*
 * Decodes a series-list response whose "data" member is itself the JSON array of series, not an
 * object wrapping it. The result part is decoded first, and the array is then mapped to
 * List<Series> with the shared Gson from GsonInterface.
 */
package com.data.remote.deserializers.series;

import com.data.models.series.Series;
import com.data.remote.GsonInterface;
import com.data.remote.response.series.GetSeriesListRs;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class GetSeriesListRsDs implements JsonDeserializer<GetSeriesListRs> {

    @Override
    public GetSeriesListRs deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();

        GetSeriesListRs rs = new GetSeriesListRs();
        // No success check follows, so the list is filled from "data" whatever result was decoded
        // here.
        rs.decodeResult(json);

        // A missing or JSON-null "data" leaves the list unset; a non-array one makes
        // getAsJsonArray throw.
        if (jsonObject.has("data") && !jsonObject.get("data").isJsonNull()) {
            JsonArray listArray = jsonObject.getAsJsonArray("data");
            // The TypeToken keeps the List<Series> element type at runtime; an empty array gives
            // an empty list rather than leaving the list unset.
            Type type = new TypeToken<List<Series>>() {
            }.getType();
            List<Series> list = GsonInterface.getInstance().getGson().fromJson(listArray, type);
            rs.setSeriesList(list);
        }

        return rs;
    }
}
