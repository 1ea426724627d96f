/*
 * Extends BaseRs with two views of plans: a flat list of basic Plan entries and a map from an
 * Integer key to lists of detailed Plan entries. Both are stored and returned by reference without
 * copying, so callers share them and see null for either one never set.
 */
package com.data.remote.response.user;

import com.data.models.user.Plan;
import com.data.remote.response.BaseRs;

import java.util.List;
import java.util.Map;

public class GetPlanListRs extends BaseRs {

    private List<Plan> planBasicInfoList;
    private Map<Integer, List<Plan>> planDetailInfoList;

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

}
