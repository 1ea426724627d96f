/*
 * Decodes the reply the same way as a login. The status comes first, and then, on success, the
 * "data" object may supply a User under "user_info" and a Setting under "setting_data", each
 * decoded through the shared Gson.
 */
package com.data.remote.deserializers.user;

import com.data.models.user.Setting;
import com.data.models.user.User;
import com.data.remote.GsonInterface;
import com.data.remote.response.user.UpdatePasswordRs;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class UpdatePasswordRsDs implements JsonDeserializer<UpdatePasswordRs> {
    @Override
    public UpdatePasswordRs deserialize(JsonElement je, Type type, JsonDeserializationContext jdc) throws JsonParseException {
        JsonObject jsonObject = je.getAsJsonObject();
        UpdatePasswordRs updatePasswordRs = new UpdatePasswordRs();
        updatePasswordRs.decodeResult(je);

        // Success is read from getResult(), so decodeResult must run before this test. A failed
        // update, or one with no "data", returns the status alone.
        if (updatePasswordRs.getResult().isSuccess() && jsonObject.has("data") && !jsonObject.get("data").isJsonNull()) {

            JsonObject dataObject = jsonObject.getAsJsonObject("data");
            // The two keys are independent: either may be missing or null while the other is still
            // read.
            if (dataObject.has("user_info") && !dataObject.get("user_info").isJsonNull()) {
                updatePasswordRs.setUser(GsonInterface.getInstance().getGson().fromJson(dataObject.getAsJsonObject("user_info"), User.class));
            }
            if (dataObject.has("setting_data") && !dataObject.get("setting_data").isJsonNull()) {
                updatePasswordRs.setSetting(GsonInterface.getInstance().getGson().fromJson(dataObject.getAsJsonObject("setting_data"), Setting.class));
            }
        }
        return updatePasswordRs;
    }
}
