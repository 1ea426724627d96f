/*
 * Builds a RateEpisodeRs from a rating reply: decodeResult handles the common fields, and the new
 * average rating is read from data.avg_rating as a float.
 */
package com.data.remote.deserializers.episode;

import com.data.remote.response.episode.RateEpisodeRs;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class RateEpisodeRsDs implements JsonDeserializer<RateEpisodeRs> {

    @Override
    public RateEpisodeRs deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();
        RateEpisodeRs rateEpisodeRs = new RateEpisodeRs();
        rateEpisodeRs.decodeResult(json);

        // Both levels are optional, so a missing or JSON-null data or avg_rating leaves
        // setAvgRating uncalled, and a data value that is not an object throws ClassCastException.
        if (jsonObject.has("data") &&  !jsonObject.get("data").isJsonNull()) {
            JsonObject dataJsonObject = jsonObject.getAsJsonObject("data");

            if (dataJsonObject.has("avg_rating") &&  !dataJsonObject.get("avg_rating").isJsonNull()) {
                rateEpisodeRs.setAvgRating(dataJsonObject.get("avg_rating").getAsFloat());
            }
        }
        return rateEpisodeRs;
    }
}
