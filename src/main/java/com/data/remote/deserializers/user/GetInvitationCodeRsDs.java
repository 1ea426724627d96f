/*
 * Builds a GetInvitationCodeRs from the result part alone. Nothing else is read from the JSON, and
 * the element is not first checked to be an object.
 */
package com.data.remote.deserializers.user;

import com.data.remote.response.user.GetInvitationCodeRs;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class GetInvitationCodeRsDs implements JsonDeserializer<GetInvitationCodeRs> {

    @Override
    public GetInvitationCodeRs deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        GetInvitationCodeRs rs = new GetInvitationCodeRs();
        rs.decodeResult(json);
        return rs;
    }
}
