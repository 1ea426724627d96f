/*
 * Returns a RemoveDeviceRs whose only content comes from decodeResult on the raw element. It
 * checks neither success nor any payload, so callers read the outcome from the decoded result
 * alone.
 */
package com.data.remote.deserializers.user;

import com.data.remote.response.user.RemoveDeviceRs;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class RemoveDeviceRsDs implements JsonDeserializer<RemoveDeviceRs> {
    @Override
    public RemoveDeviceRs deserialize(JsonElement je, Type type, JsonDeserializationContext jdc) throws JsonParseException {
        RemoveDeviceRs removeDeviceRs = new RemoveDeviceRs();
        removeDeviceRs.decodeResult(je);
        return removeDeviceRs;
    }
}
