/*
 * Maps one device JSON object to a DeviceInfo. It copies device_id, device_type, device_model and
 * device_brand as strings when each key is present and not JSON null, and ignores any other keys.
 */
package com.data.remote.deserializers.user;

import com.data.remote.response.user.DeviceInfo;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class DeviceInfoDs implements JsonDeserializer<DeviceInfo> {

    @Override
    public DeviceInfo deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        DeviceInfo info = new DeviceInfo();

        // A non-object element throws here, while an empty object gives a DeviceInfo with no field
        // set.
        JsonObject jsonObject = json.getAsJsonObject();
        if (jsonObject.has("device_id") && !jsonObject.get("device_id").isJsonNull()) {
            // getAsString also turns a numeric id such as 42 into "42", so numeric and string ids
            // both load.
            info.setDeviceId(jsonObject.get("device_id").getAsString());
        }
        if (jsonObject.has("device_type") && !jsonObject.get("device_type").isJsonNull()) {
            info.setDeviceType(jsonObject.get("device_type").getAsString());
        }
        if (jsonObject.has("device_model") && !jsonObject.get("device_model").isJsonNull()) {
            info.setDeviceModel(jsonObject.get("device_model").getAsString());
        }
        if (jsonObject.has("device_brand") && !jsonObject.get("device_brand").isJsonNull()) {
            info.setDeviceBrand(jsonObject.get("device_brand").getAsString());
        }

        return info;
    }
}
