/*
 * Decodes the current-plan response. After the result part, and only on success, data.plan_detail
 * is mapped to a Plan with the shared Gson from GsonInterface.
 */
package com.data.remote.deserializers.user;

import com.data.models.user.Plan;
import com.data.remote.GsonInterface;
import com.data.remote.response.user.GetCurrentPlanRs;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class GetCurrentPlanRsDs implements JsonDeserializer<GetCurrentPlanRs> {

    @Override
    public GetCurrentPlanRs deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();
        GetCurrentPlanRs rs = new GetCurrentPlanRs();
        rs.decodeResult(json);

        // A failed result leaves the plan unset. So does a success whose data or plan_detail is
        // missing or JSON null.
        if (rs.getResult().isSuccess()) {
            if (jsonObject.has("data") && !jsonObject.get("data").isJsonNull()) {
                JsonObject dataObj = jsonObject.getAsJsonObject("data");

                if (dataObj.has("plan_detail") && !dataObj.get("plan_detail").isJsonNull()) {
                    // Only the nested plan_detail object is mapped, so any other members of data
                    // are ignored.
                    JsonObject planDetailObj = dataObj.getAsJsonObject("plan_detail");
                    Plan plan = GsonInterface.getInstance().getGson().fromJson(planDetailObj, Plan.class);
                    rs.setPlan(plan);
                }
            }
        }
        return rs;
    }
}
