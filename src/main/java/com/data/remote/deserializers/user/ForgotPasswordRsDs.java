/*
 * Builds a ForgotPasswordRs from the result part only; no data member is read.
 */
package com.data.remote.deserializers.user;

import com.data.remote.response.user.ForgotPasswordRs;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ForgotPasswordRsDs implements JsonDeserializer<ForgotPasswordRs> {

    @Override
    public ForgotPasswordRs deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        ForgotPasswordRs rs = new ForgotPasswordRs();
        // The element is never checked to be an object here, so any element goes straight to
        // decodeResult.
        rs.decodeResult(json);

        return rs;
    }
}
