/*
 * Decodes only the result part of a set-favorite response; no data fields are read.
 */
package com.data.remote.deserializers.series;

import com.data.remote.response.series.SetFavoriteSeriesRs;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class SetFavoriteSeriesRsDs implements JsonDeserializer<SetFavoriteSeriesRs> {
    @Override
    public SetFavoriteSeriesRs deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // The returned object is discarded, but the call still throws if the element is not a JSON
        // object, before any decoding happens.
        json.getAsJsonObject();

        SetFavoriteSeriesRs rs = new SetFavoriteSeriesRs();
        rs.decodeResult(json);

        return rs;
    }
}
