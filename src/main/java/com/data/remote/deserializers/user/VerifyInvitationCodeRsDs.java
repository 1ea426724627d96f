/*
 * Wraps an invitation-code check in a VerifyInvitationCodeRs. This class reads no keys itself, so
 * anything in the response beyond what decodeResult takes is dropped.
 */
package com.data.remote.deserializers.user;

import com.data.remote.response.user.VerifyInvitationCodeRs;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class VerifyInvitationCodeRsDs implements JsonDeserializer<VerifyInvitationCodeRs> {
    @Override
    public VerifyInvitationCodeRs deserialize(JsonElement je, Type type, JsonDeserializationContext jdc) throws JsonParseException {
        VerifyInvitationCodeRs verifyInvitationCodeRs = new VerifyInvitationCodeRs();
        verifyInvitationCodeRs.decodeResult(je);
        return verifyInvitationCodeRs;
    }
}
