/*
 * Converts a SetDeviceInfo reply into a SetDeviceInfoRs by passing the element straight to
 * decodeResult. No JSON keys are read here, so extra fields in the reply have no effect on the
 * returned object.
 */
package com.data.remote.deserializers.user;

import com.data.remote.response.user.SetDeviceInfoRs;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class SetDeviceInfoRsDs implements JsonDeserializer<SetDeviceInfoRs> {
    @Override
    public SetDeviceInfoRs deserialize(JsonElement je, Type type, JsonDeserializationContext jdc) throws JsonParseException {
        SetDeviceInfoRs setDeviceInfoRs = new SetDeviceInfoRs();
        setDeviceInfoRs.decodeResult(je);
        return setDeviceInfoRs;
    }
}
