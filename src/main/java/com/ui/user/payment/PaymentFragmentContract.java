/*
 * Defines how the payment screen and its presenter talk to each other. The presenter loads plans
 * and verifies promo codes, and the View receives the results through these callbacks.
 */
package com.ui.user.payment;

import com.data.models.user.Plan;
import com.data.models.user.PromoCode;
import com.ui.core.IBasePresenter;
import com.ui.core.IBaseView;

import java.util.List;
import java.util.Map;

interface PaymentFragmentContract {
    interface View extends IBaseView{
        /**
         * The map is keyed by plan type id, matching the lookup in the presenter's getPlan.
         */
        void showPlanTypes(Map<Integer, List<Plan>> planList);
        void showPlanInfo(Plan plan);
        void getPromoCodeSuccess(PromoCode promoCode);
        void getPlanListFail(String message);
    }

    interface Presenter extends IBasePresenter<View> {
        void applyInvitationCode(String code);
        void getPlanList();
        void getPlan(int type, int limitedDevice);
        Plan getSelectedPlan();
        boolean isLogin();
    }
}
