/*
 * Builds a LoginRs from a login response. The status is decoded from the whole element first. Only
 * when getResult() reports success and "data" is present and not JSON null are its "user_info" and
 * "setting_data" objects turned into a User and a Setting.
 */
package com.data.remote.deserializers.user;

import com.data.models.user.Setting;
import com.data.models.user.User;
import com.data.remote.GsonInterface;
import com.data.remote.response.user.LoginRs;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class LoginRsDs implements JsonDeserializer<LoginRs> {
    @Override
    public LoginRs deserialize(JsonElement je, Type type, JsonDeserializationContext jdc) throws JsonParseException {
        JsonObject jsonObject = je.getAsJsonObject();
        LoginRs loginRs = new LoginRs();
        loginRs.decodeResult(je);

        // getResult() is read here only after decodeResult has run on the same element, so that
        // call must stay first. A failed login returns the object with no user or setting set.
        if (loginRs.getResult().isSuccess() && jsonObject.has("data") && !jsonObject.get("data").isJsonNull()) {

            JsonObject dataObject = jsonObject.getAsJsonObject("data");
            if (dataObject.has("user_info") && !dataObject.get("user_info").isJsonNull()) {
                // Nested objects are decoded through the shared Gson from GsonInterface, not
                // through the jdc context passed in.
                loginRs.setUser(GsonInterface.getInstance().getGson().fromJson(dataObject.getAsJsonObject("user_info"), User.class));
            }
            if (dataObject.has("setting_data") && !dataObject.get("setting_data").isJsonNull()) {
                loginRs.setSetting(GsonInterface.getInstance().getGson().fromJson(dataObject.getAsJsonObject("setting_data"), Setting.class));
            }
        }
        return loginRs;
    }
}
