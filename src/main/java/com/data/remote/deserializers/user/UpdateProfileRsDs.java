/*
 * Decodes a profile-update reply. decodeResult sets the status first, and only on success are
 * "user_info" and "setting_data" inside "data" turned into a User and a Setting through the shared
 * Gson.
 */
package com.data.remote.deserializers.user;

import com.data.models.user.Setting;
import com.data.models.user.User;
import com.data.remote.GsonInterface;
import com.data.remote.response.user.UpdateProfileRs;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class UpdateProfileRsDs implements JsonDeserializer<UpdateProfileRs> {
    @Override
    public UpdateProfileRs deserialize(JsonElement je, Type type, JsonDeserializationContext jdc) throws JsonParseException {
        JsonObject jsonObject = je.getAsJsonObject();
        UpdateProfileRs updateProfileRs = new UpdateProfileRs();
        updateProfileRs.decodeResult(je);

        // The getResult() check depends on decodeResult having run just above. Without success, or
        // with "data" absent or null, no user or setting is attached.
        if (updateProfileRs.getResult().isSuccess() && jsonObject.has("data") && !jsonObject.get("data").isJsonNull()) {

            JsonObject dataObject = jsonObject.getAsJsonObject("data");
            // Each nested key is checked for presence and JSON null on its own, so a reply
            // carrying only one of them still sets that one.
            if (dataObject.has("user_info") && !dataObject.get("user_info").isJsonNull()) {
                updateProfileRs.setUser(GsonInterface.getInstance().getGson().fromJson(dataObject.getAsJsonObject("user_info"), User.class));
            }
            if (dataObject.has("setting_data") && !dataObject.get("setting_data").isJsonNull()) {
                updateProfileRs.setSetting(GsonInterface.getInstance().getGson().fromJson(dataObject.getAsJsonObject("setting_data"), Setting.class));
            }
        }

        return updateProfileRs;
    }
}
