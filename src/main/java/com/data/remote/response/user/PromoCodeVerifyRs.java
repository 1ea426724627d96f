/*
 * Extends BaseRs with the same two plan collections as GetPlanListRs, a flat basic list and an
 * Integer-keyed map of detailed lists, plus a PromoCode object. Each getter returns its field
 * directly, so a caller gets null for anything never set and shares the same list, map and object
 * that were stored.
 */
package com.data.remote.response.user;

import com.data.models.user.Plan;
import com.data.models.user.PromoCode;
import com.data.remote.response.BaseRs;

import java.util.List;
import java.util.Map;

public class PromoCodeVerifyRs extends BaseRs {
    private List<Plan> planBasicInfoList;
    private Map<Integer, List<Plan>> planDetailInfoList;
    private PromoCode promoCode;
    public List<Plan> getPlanBasicInfoList() {
        return planBasicInfoList;
    }

    public void setPlanBasicInfoList(List<Plan> planInfoList) {
        this.planBasicInfoList = planInfoList;
    }

    public Map<Integer, List<Plan>> getPlanDetailInfoList() {
        return planDetailInfoList;
    }

    public void setPlanDetailInfoList(Map<Integer, List<Plan>> planDetailInfoList) {
        this.planDetailInfoList = planDetailInfoList;
    }

    public PromoCode getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(PromoCode promoCode) {
        this.promoCode = promoCode;
    }
}
