/*
 * Builds a GetEpisodeDetailRs whose shared reply fields come from decodeResult. It parses the data
 * object into a single Episode with the Gson from GsonInterface only when that decoded result
 * reports success.
 */
package com.data.remote.deserializers.episode;

import com.data.models.episode.Episode;
import com.data.remote.GsonInterface;
import com.data.remote.response.episode.GetEpisodeDetailRs;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class GetEpisodeDetailRsDs implements JsonDeserializer<GetEpisodeDetailRs> {

    @Override
    public GetEpisodeDetailRs deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();
        GetEpisodeDetailRs getEpisodeDetailRs = new GetEpisodeDetailRs();
        getEpisodeDetailRs.decodeResult(json);

        // On failure the data object is ignored even when present, so the episode stays unset,
        // unlike the list readers, which parse data regardless.
        if (getEpisodeDetailRs.getResult().isSuccess()) {
            if (jsonObject.has("data") && !jsonObject.get("data").isJsonNull()) {
                // data must be an object here; an array makes getAsJsonObject throw
                // ClassCastException.
                JsonObject dataJsonObj = jsonObject.getAsJsonObject("data");
                getEpisodeDetailRs.setEpisode(GsonInterface.getInstance().getGson().fromJson(dataJsonObj, Episode.class));
            }
        }
        return getEpisodeDetailRs;
    }
}
