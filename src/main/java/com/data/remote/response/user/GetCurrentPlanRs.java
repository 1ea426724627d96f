package com.data.remote.response.user;

import com.data.models.user.Plan;
import com.data.remote.response.BaseRs;

/**
 * Current plan reply. The is_paid flag at its root is read from the raw JSON by the repository,
 * not kept here.
 */
public class GetCurrentPlanRs extends BaseRs {

    /**
     * Null unless the reply succeeded and carries data.plan_detail.
     */
    private Plan plan;

    public Plan getPlan() {
        return plan;
    }

    public void setPlan(Plan plan) {
        this.plan = plan;
    }
}
