/*
 * Decodes the plan-list response in two passes over "data". First, plan_type_list gives the plan
 * types as a List<Plan>. Then plan_list_with_type holds one array of plans per type, keyed by the
 * type's title. The second pass runs only when the first found a non-empty list, and it builds a
 * map from each type's id to its plans. Both members are checked by JSON kind, so a value of the
 * wrong kind is skipped instead of throwing.
 */
package com.data.remote.deserializers.user;

import com.data.models.user.Plan;
import com.data.remote.GsonInterface;
import com.data.remote.response.user.GetPlanListRs;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetPlanListRsDs implements JsonDeserializer<GetPlanListRs> {

    @Override
    public GetPlanListRs deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();
        GetPlanListRs rs = new GetPlanListRs();
        // No success check follows; the lists are read whatever result was decoded.
        rs.decodeResult(json);

        // A missing or JSON-null "data" leaves the lists unset; a non-object one makes
        // getAsJsonObject throw.
        if (jsonObject.has("data") && !jsonObject.get("data").isJsonNull()) {
            JsonObject dataObj = jsonObject.getAsJsonObject("data");

            if (dataObj.has("plan_type_list") && dataObj.get("plan_type_list").isJsonArray()) {
                JsonArray listArray = dataObj.getAsJsonArray("plan_type_list");

                // The same List<Plan> type serves both the type list and each per-type plan list
                // below.
                Type type = new TypeToken<List<Plan>>() {
                }.getType();
                List<Plan> planBasicInfoList = GsonInterface.getInstance().getGson().fromJson(listArray, type);
                rs.setPlanBasicInfoList(planBasicInfoList);

                if (dataObj.has("plan_list_with_type") && dataObj.get("plan_list_with_type").isJsonObject()) {
                    JsonObject planListWithTypeObj = dataObj.getAsJsonObject("plan_list_with_type");

                    if (planBasicInfoList != null && !planBasicInfoList.isEmpty()) {
                        // Plans of each type are listed under the type's title and stored by the type's id
                        Map<Integer, List<Plan>> planDetailInfoList = new HashMap<>();
                        // Example: a type with id 3 and title "basic", with plan_list_with_type
                        // holding {"basic": [...]}, gives the map entry 3 -> those plans. A type
                        // whose title has no array entry gets no key, and a later type with the
                        // same id replaces the earlier entry.
                        for (int i = 0; i < planBasicInfoList.size(); i++) {
                            Plan planBasicInfo = planBasicInfoList.get(i);
                            if (planListWithTypeObj.has(planBasicInfo.getTypeTitle()) && planListWithTypeObj.get(planBasicInfo.getTypeTitle()).isJsonArray()) {
                                JsonArray planListJArray = planListWithTypeObj.getAsJsonArray(planBasicInfo.getTypeTitle());
                                List<Plan> list = GsonInterface.getInstance().getGson().fromJson(planListJArray, type);
                                planDetailInfoList.put(planBasicInfo.getId(), list);
                            }
                        }
                        // The map is set even if no title matched, so it may be empty. It stays
                        // unset only when the type list is null or empty, or when
                        // plan_list_with_type is absent or not an object.
                        rs.setPlanDetailInfoList(planDetailInfoList);
                    }
                }
            }

        }

        return rs;
    }
}
