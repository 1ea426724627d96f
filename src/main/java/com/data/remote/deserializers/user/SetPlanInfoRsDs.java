/*
 * Produces a SetPlanInfoRs using only decodeResult. The root must be a JSON object, because
 * getAsJsonObject is called on it first and throws IllegalStateException for anything else.
 */
package com.data.remote.deserializers.user;

import com.data.remote.response.user.SetPlanInfoRs;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class SetPlanInfoRsDs implements JsonDeserializer<SetPlanInfoRs> {
    @Override
    public SetPlanInfoRs deserialize(JsonElement je, Type type, JsonDeserializationContext jdc) throws JsonParseException {
        je.getAsJsonObject();
        SetPlanInfoRs setPlanInfoRs = new SetPlanInfoRs();
        setPlanInfoRs.decodeResult(je);
        return setPlanInfoRs;
    }
}
