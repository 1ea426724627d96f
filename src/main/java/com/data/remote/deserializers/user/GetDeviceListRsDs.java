/*
 * Decodes a device-list response whose "data" is a JSON array of devices. After the result part is
 * decoded, the array is mapped to List<DeviceInfo> with the shared Gson from GsonInterface.
 */
package com.data.remote.deserializers.user;

import com.data.remote.GsonInterface;
import com.data.remote.response.user.DeviceInfo;
import com.data.remote.response.user.GetDeviceListRs;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class GetDeviceListRsDs implements JsonDeserializer<GetDeviceListRs> {

    @Override
    public GetDeviceListRs deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();

        GetDeviceListRs rs = new GetDeviceListRs();
        // The list is read whatever result was decoded; no success check guards it.
        rs.decodeResult(json);

        // A missing or JSON-null "data" leaves the list unset; a non-array one makes
        // getAsJsonArray throw.
        if (jsonObject.has("data") && !jsonObject.get("data").isJsonNull()) {
            JsonArray listArray = jsonObject.getAsJsonArray("data");
            // Each element is built by whichever DeviceInfo adapter the shared Gson holds, and an
            // empty array yields an empty list.
            Type type = new TypeToken<List<DeviceInfo>>() {
            }.getType();
            List<DeviceInfo> list = GsonInterface.getInstance().getGson().fromJson(listArray, type);
            rs.setDeviceInfoList(list);
        }

        return rs;
    }
}
