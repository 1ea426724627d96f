package com.ui.user.payment;

import com.anjlab.android.iab.v3.PurchaseData;
import com.data.models.user.Plan;
import com.ui.core.IBasePresenter;
import com.ui.core.IBaseView;

/**
 * Defines what PaymentActivity and its presenter exchange: the presenter reports a saved or failed
 * plan, and the view asks it to save a purchase, fetch the current plan or read the stored one.
 */
interface PaymentActivityContract {
    interface View extends IBaseView {

        void setPlanSuccessfully(Plan plan);

        void setPlanFail(String message);


        void getPlanSuccessfully();
    }

    interface Presenter extends IBasePresenter<View> {
        void setPlanInfo(Plan plan, PurchaseData purchaseData, int region);

        void getCurrentPlan();

        Plan getCurrentPlanFromLocal();
    }
}
