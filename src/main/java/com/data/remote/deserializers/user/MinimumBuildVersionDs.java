/*
 * Reads the single "android_build_ver" field of a version response into a MinimumBuildVersion. No
 * result status is decoded here, unlike the response deserializers beside it.
 */
package com.data.remote.deserializers.user;

import com.data.remote.response.user.MinimumBuildVersion;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class MinimumBuildVersionDs implements JsonDeserializer<MinimumBuildVersion> {
    @Override
    public MinimumBuildVersion deserialize(JsonElement je, Type type, JsonDeserializationContext jdc) throws JsonParseException {
        MinimumBuildVersion versionInfo = new MinimumBuildVersion();
        JsonObject jsonObject = je.getAsJsonObject();

        // A missing or JSON-null field leaves the object's default build version. A string that is
        // not a number makes getAsInt throw NumberFormatException.
        if (jsonObject.has("android_build_ver") && !jsonObject.get("android_build_ver").isJsonNull()) {
            versionInfo.setAndroidBuildVersion(jsonObject.get("android_build_ver").getAsInt());
        }
        return versionInfo;
    }
}
