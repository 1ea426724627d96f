/*
 * Turns a logout response into a LogoutRs that holds only what decodeResult takes from the
 * element; no "data" payload is read, so any fields under it are dropped.
 */
package com.data.remote.deserializers.user;

import com.data.remote.response.user.LogoutRs;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class LogoutRsDs implements JsonDeserializer<LogoutRs> {
    @Override
    public LogoutRs deserialize(JsonElement je, Type type, JsonDeserializationContext jdc) throws JsonParseException {
        LogoutRs logoutRs = new LogoutRs();
        logoutRs.decodeResult(je);
        return logoutRs;
    }
}
