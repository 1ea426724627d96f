/*
 * Wraps an email-update reply in an UpdateEmailRs filled only by decodeResult. No "data" keys are
 * read, so the caller gets the status and nothing else.
 */
package com.data.remote.deserializers.user;

import com.data.remote.response.user.UpdateEmailRs;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class UpdateEmailRsDs implements JsonDeserializer<UpdateEmailRs> {
    @Override
    public UpdateEmailRs deserialize(JsonElement je, Type type, JsonDeserializationContext jdc) throws JsonParseException {
        UpdateEmailRs updateEmailRs = new UpdateEmailRs();
        updateEmailRs.decodeResult(je);
        return updateEmailRs;
    }
}
