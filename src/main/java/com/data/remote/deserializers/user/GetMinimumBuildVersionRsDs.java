/*
 * Decodes the minimum-build-version response. After the result part, and only on success, the
 * whole "data" object is mapped to a MinimumBuildVersion with the shared Gson from GsonInterface.
 */
package com.data.remote.deserializers.user;

import com.data.remote.GsonInterface;
import com.data.remote.response.user.GetMinimumBuildVersionRs;
import com.data.remote.response.user.MinimumBuildVersion;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class GetMinimumBuildVersionRsDs implements JsonDeserializer<GetMinimumBuildVersionRs> {

    @Override
    public GetMinimumBuildVersionRs deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();

        GetMinimumBuildVersionRs rs = new GetMinimumBuildVersionRs();
        rs.decodeResult(json);

        // A failed result leaves the version unset, so it is never read from an error payload.
        if (rs.getResult().isSuccess()) {
            if (jsonObject.has("data") && !jsonObject.get("data").isJsonNull()) {
                JsonObject dataObj = jsonObject.getAsJsonObject("data");
                // The data object itself is the version, with no wrapper key, unlike plan_detail
                // or user_info in the other deserializers.
                rs.setMinimumBuildVersion(GsonInterface.getInstance().getGson().fromJson(dataObj, MinimumBuildVersion.class));
            }
        }

        return rs;
    }
}
