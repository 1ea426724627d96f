/*
 * Reads the response to rating a series. After the result part is decoded, the average rating is
 * taken from data.avg_rating as a float, but only when both the data object and that key are
 * present and not JSON null.
 */
package com.data.remote.deserializers.series;

import com.data.remote.response.series.RateSeriesRs;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class RateSeriesRsDs implements JsonDeserializer<RateSeriesRs> {
    @Override
    public RateSeriesRs deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();

        RateSeriesRs rs = new RateSeriesRs();
        rs.decodeResult(json);

        if (jsonObject.has("data") && !jsonObject.get("data").isJsonNull()) {
            JsonObject dataObj = jsonObject.getAsJsonObject("data");
            if (dataObj.has("avg_rating") && !dataObj.get("avg_rating").isJsonNull()) {
                // getAsFloat also accepts a numeric string such as "3.5"; a non-numeric value
                // throws a NumberFormatException.
                rs.setAvgRating(dataObj.get("avg_rating").getAsFloat());
            }
        }

        return rs;
    }
}
