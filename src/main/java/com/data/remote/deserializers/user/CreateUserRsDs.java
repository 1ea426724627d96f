/*
 * Decodes a create-user response. After the result part, and only on success, it reads
 * data.user_info into a User and data.setting_data into a Setting with the shared Gson from
 * GsonInterface. Each is set on its own, so a response may yield a user without settings or the
 * reverse.
 */
package com.data.remote.deserializers.user;

import com.data.models.user.Setting;
import com.data.models.user.User;
import com.data.remote.GsonInterface;
import com.data.remote.response.user.CreateUserRs;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class CreateUserRsDs implements JsonDeserializer<CreateUserRs> {

    @Override
    public CreateUserRs deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();

        CreateUserRs rs = new CreateUserRs();
        rs.decodeResult(json);

        // On failure neither user nor setting is set, even if "data" is present.
        if (rs.getResult().isSuccess()) {

            if (jsonObject.has("data") && !jsonObject.get("data").isJsonNull()) {
                JsonObject dataObj = jsonObject.getAsJsonObject("data");

                // A non-object user_info makes getAsJsonObject throw, which aborts the whole
                // deserialization.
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
