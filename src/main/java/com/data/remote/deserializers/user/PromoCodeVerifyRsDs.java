/*
 * Builds a PromoCodeVerifyRs from a promo check response. After the status is decoded, the "data"
 * object supplies the promo code, a list of plan types and, keyed by type title, the detailed
 * plans for each type. The type list drives the detail lookup, so details are read only when
 * "plan_type_list" is an array. Each detail list is stored under the id of the type whose title
 * named it.
 */
package com.data.remote.deserializers.user;

import com.data.models.user.Plan;
import com.data.models.user.PromoCode;
import com.data.remote.GsonInterface;
import com.data.remote.response.user.PromoCodeVerifyRs;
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

public class PromoCodeVerifyRsDs implements JsonDeserializer<PromoCodeVerifyRs> {

    @Override
    public PromoCodeVerifyRs deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();
        PromoCodeVerifyRs promoCodeVerifyRs = new PromoCodeVerifyRs();
        promoCodeVerifyRs.decodeResult(json);

        // Unlike the login deserializer, this path does not check success; a JSON-null "data" is
        // skipped, and getAsJsonObject would throw if it were not an object.
        if (jsonObject.has("data") && !jsonObject.get("data").isJsonNull()) {
            JsonObject dataObject = jsonObject.getAsJsonObject("data");

            if (dataObject.has("promo_code")) {
                // The promo code is decoded through the shared Gson from GsonInterface, not
                // through the context argument.
                promoCodeVerifyRs.setPromoCode(GsonInterface.getInstance().getGson().fromJson(dataObject.getAsJsonObject("promo_code"), PromoCode.class));
            }

            if (dataObject.has("plan_type_list") && dataObject.get("plan_type_list").isJsonArray()) {
                JsonArray jsonArray = dataObject.getAsJsonArray("plan_type_list");
                Type type = new TypeToken<List<Plan>>() {
                }.getType();
                // The same List<Plan> TypeToken serves both this type list and every detail list
                // read in the loop below.
                List<Plan> planBasicInfoList = GsonInterface.getInstance().getGson().fromJson(jsonArray, type);
                promoCodeVerifyRs.setPlanBasicInfoList(planBasicInfoList);

                if (dataObject.has("plan_list_with_type") && dataObject.get("plan_list_with_type").isJsonObject()) {
                    JsonObject planInfoWithTypeObject = dataObject.getAsJsonObject("plan_list_with_type");

                    // With an empty type list nothing is stored, so the detail map stays unset
                    // rather than set to an empty map.
                    if (planBasicInfoList != null && !planBasicInfoList.isEmpty()) {
                        Map<Integer, List<Plan>> planDetailInfoMap = new HashMap<>();
                        for (int index = 0; index < planBasicInfoList.size(); index++) {
                            Plan planBasicInfo = planBasicInfoList.get(index);

                            // Titles are matched as exact keys. For example, a type with id 2 and
                            // title "Gold" picks up the array under "Gold" and stores it at key 2.
                            // A title with no array entry is left out of the map. If two types
                            // share an id, only the later list is kept.
                            if (planInfoWithTypeObject.has(planBasicInfo.getTypeTitle()) && planInfoWithTypeObject.get(planBasicInfo.getTypeTitle()).isJsonArray()) {
                                jsonArray = planInfoWithTypeObject.getAsJsonArray(planBasicInfo.getTypeTitle());
                                List<Plan> planDetailList = GsonInterface.getInstance().getGson().fromJson(jsonArray, type);
                                planDetailInfoMap.put(planBasicInfo.getId(), planDetailList);
                            }
                        }
                        promoCodeVerifyRs.setPlanDetailInfoList(planDetailInfoMap);
                    }
                }
            }
        }
        return promoCodeVerifyRs;
    }
}
