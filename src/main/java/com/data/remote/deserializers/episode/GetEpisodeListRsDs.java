/*
 * Builds a GetEpisodeListRs: decodeResult reads the common reply fields from the whole element,
 * then the data array becomes a List of Episode through the Gson from GsonInterface, whether or
 * not the result succeeded.
 */
package com.data.remote.deserializers.episode;

import com.data.models.episode.Episode;
import com.data.remote.GsonInterface;
import com.data.remote.response.episode.GetEpisodeListRs;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class GetEpisodeListRsDs implements JsonDeserializer<GetEpisodeListRs> {

    @Override
    public GetEpisodeListRs deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();
        GetEpisodeListRs getEpisodeListRs = new GetEpisodeListRs();
        getEpisodeListRs.decodeResult(json);

        // A missing or JSON-null "data" leaves the list unset.
        if (jsonObject.has("data") && !jsonObject.get("data").isJsonNull()) {
            // A non-array data value, such as an object, makes getAsJsonArray throw
            // ClassCastException.
            JsonArray jsonArray = jsonObject.getAsJsonArray("data");
            // TypeToken keeps the List<Episode> element type that erasure would drop, so Gson
            // builds Episode items instead of generic maps.
            Type listType = new TypeToken<List<Episode>>() {
            }.getType();
            getEpisodeListRs.setEpisodeList(GsonInterface.getInstance().getGson().fromJson(jsonArray, listType));
        }
        return getEpisodeListRs;
    }
}
