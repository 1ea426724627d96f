/*
 * Reads the "valid_days" count from a settings object into a Setting. A missing or JSON-null key
 * leaves the Setting at its default. This is the type that the login and update deserializers
 * request from the shared Gson for "setting_data".
 */
package com.data.remote.deserializers.user;

import com.data.models.user.Setting;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class SettingDs implements JsonDeserializer<Setting> {
    @Override
    public Setting deserialize(JsonElement je, Type type, JsonDeserializationContext jdc) throws JsonParseException {
        Setting setting = new Setting();
        JsonObject jsonObject = je.getAsJsonObject();

        if (jsonObject.has("valid_days") && !jsonObject.get("valid_days").isJsonNull()) {
            setting.setValidDays(jsonObject.get("valid_days").getAsInt());
        }

        return setting;
    }
}
