/*
 * Builds a GetSeriesDetailRs by decoding the result part and then, only on success, mapping the
 * "data" object to a single Series through the shared Gson from GsonInterface.
 */
package com.data.remote.deserializers.series;

import com.data.models.series.Series;
import com.data.remote.GsonInterface;
import com.data.remote.response.series.GetSeriesDetailRs;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class GetSeriesDetailRsDs implements JsonDeserializer<GetSeriesDetailRs> {
    @Override
    public GetSeriesDetailRs deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();

        GetSeriesDetailRs rs = new GetSeriesDetailRs();
        rs.decodeResult(json);

        // A failed result leaves the series unset even when "data" is present, so an error payload
        // never fills it.
        if (rs.getResult().isSuccess()) {
            if (jsonObject.has("data") && !jsonObject.get("data").isJsonNull()) {
                JsonObject dataObj = jsonObject.getAsJsonObject("data");
                // A non-object "data" makes getAsJsonObject throw before this mapping runs.
                Series series = GsonInterface.getInstance().getGson().fromJson(dataObj, Series.class);
                rs.setSeries(series);
            }
        }

        return rs;
    }
}
