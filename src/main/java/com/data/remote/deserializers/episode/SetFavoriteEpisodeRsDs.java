/*
 * Builds a SetFavoriteEpisodeRs from the common reply fields alone, via decodeResult; no data
 * payload is read, so the response carries nothing beyond what decodeResult sets.
 */
package com.data.remote.deserializers.episode;

import com.data.remote.response.episode.SetFavoriteEpisodeRs;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class SetFavoriteEpisodeRsDs implements JsonDeserializer<SetFavoriteEpisodeRs> {

    @Override
    public SetFavoriteEpisodeRs deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        json.getAsJsonObject();
        SetFavoriteEpisodeRs setFavoriteEpisodeRs = new SetFavoriteEpisodeRs();
        setFavoriteEpisodeRs.decodeResult(json);
        return setFavoriteEpisodeRs;
    }
}
