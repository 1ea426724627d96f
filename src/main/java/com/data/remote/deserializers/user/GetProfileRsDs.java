/*
 * Decodes a profile response. After the result part, and only on success, data.user_info becomes a
 * User and data.setting_data a Setting. Both are mapped with the shared Gson from GsonInterface
 * and set independently.
 */
package com.data.remote.deserializers.user;

import com.data.models.user.Setting;
import com.data.models.user.User;
import com.data.remote.GsonInterface;
import com.data.remote.response.user.GetProfileRs;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class GetProfileRsDs implements JsonDeserializer<GetProfileRs> {

    @Override
    public GetProfileRs deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();

        GetProfileRs rs = new GetProfileRs();
        rs.decodeResult(json);

        // A failed result leaves both user and setting unset even when "data" carries them.
        if (rs.getResult().isSuccess()) {

            if (jsonObject.has("data") && !jsonObject.get("data").isJsonNull()) {
                JsonObject dataObj = jsonObject.getAsJsonObject("data");

                // A missing or JSON-null user_info skips only the user, and setting_data is still
                // read; a non-object value throws.
                if (dataObj.has("user_info") && !dataObj.get("user_info").isJsonNull()) {
                    JsonObject userObj = dataObj.getAsJsonObject("user_info");
                    User user = GsonInterface.getInstance().getGson().fromJson(userObj, User.class);
                    rs.setUser(user);
                }
                if (dataObj.has("setting_data") && !dataObj.get("setting_data").isJsonNull()) {
                    JsonObject settingObj = dataObj.getAsJsonObject("setting_data");
                    Setting setting = GsonInterface.getInstance().getGson().fromJson(settingObj, Setting.class);
                    rs.setSetting(setting);
                }
            }
        }
        return rs;
    }
}
