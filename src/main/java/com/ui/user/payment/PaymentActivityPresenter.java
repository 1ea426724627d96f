/*
 * Reports completed subscription purchases to the server and asks for the user's current plan.
 * setPlanInfo builds a request from the stored user, the chosen plan, the purchase data, device
 * details and any saved promo code. It then tells the view whether the plan was saved. The saved
 * promo code is cleared when the server replies, whether it succeeded or failed.
 */
package com.ui.user.payment;

import com.anjlab.android.iab.v3.PurchaseData;
import com.data.CallbackSubscriber;
import com.data.DataRepository;
import com.data.models.user.Plan;
import com.data.models.user.User;
import com.data.remote.request.user.GetCurrentPlanRq;
import com.data.remote.request.user.SetPlanInfoRq;
import com.data.remote.response.user.SetPlanInfoRs;
import com.ui.core.BasePresenter;

import iCode.utility.PrefHelper;
import iCode.utility.SystemUtility;

import libraries.retrofit.RestError;

public class PaymentActivityPresenter extends BasePresenter<PaymentActivityContract.View> implements PaymentActivityContract.Presenter {
    private DataRepository dataRepository;

    public PaymentActivityPresenter(PaymentActivityContract.View view, DataRepository dataRepository) {
        this.view = view;
        this.dataRepository = dataRepository;
    }

    @Override
    public void setPlanInfo(Plan plan, PurchaseData purchaseData, int region) {
        // Read before anything else; it is null when no promo code has been saved.
        String promo_code = PrefHelper.getInstance().getString("promo_code", null);
        User user = this.dataRepository.getUser();
        // Without a stored user, nothing is sent and the view receives no callback or progress
        // bar.
        if (user != null) {
            SetPlanInfoRq setPlanInfoRq = new SetPlanInfoRq();
            setPlanInfoRq.setUserId(user.getId());
            setPlanInfoRq.setOrderId(purchaseData.orderId);
            setPlanInfoRq.setPlanId(plan.getId());
            setPlanInfoRq.setRegionArea(region);
            setPlanInfoRq.setPurchasePlateform("GOOGLE");
            setPlanInfoRq.setPackageName(SystemUtility.getInstance().getPackageName());

            if (purchaseData.developerPayload != null) {
                setPlanInfoRq.setDeveloperPayload(purchaseData.developerPayload);
            } else {
                // A fixed text is sent when the purchase carries no developer payload, so the
                // field is never null.
                setPlanInfoRq.setDeveloperPayload("No developer payload");
            }
            // The auto-renew flag is sent as 1 when true and 0 when false.
            setPlanInfoRq.setAutoRenewing(purchaseData.autoRenewing ? 1 : 0);
            setPlanInfoRq.setPurchaseToken(purchaseData.purchaseToken);
            setPlanInfoRq.setDeviceId(SystemUtility.getInstance().getDeviceId());
            setPlanInfoRq.setDeviceType("A");
            setPlanInfoRq.setFirebaseToken(dataRepository.getFirebaseToken());
            setPlanInfoRq.setDeviceModel(SystemUtility.getInstance().getModel());
            setPlanInfoRq.setDeviceBrand(SystemUtility.getInstance().getBrand());
            setPlanInfoRq.setPromo_code(promo_code);
            this.view.setProgressBar(true);
            dataRepository.setPlanInfo(setPlanInfoRq, new CallbackSubscriber<SetPlanInfoRs>() {
                @Override
                public void onSuccess(SetPlanInfoRs setPlanInfoRs) {
                    if (view != null) {
                        view.setProgressBar(false);
                        // Both clearing calls sit inside the view check, so a reply after the view
                        // is gone leaves the promo code stored.
                        PrefHelper.getInstance().putString("promo_code", null);
                        if (setPlanInfoRs != null && setPlanInfoRs.getResult() != null) {
                            if (setPlanInfoRs.getResult().isSuccess()) {
                                view.setPlanSuccessfully(plan);
                            } else {
                                view.setPlanFail(setPlanInfoRs.getResult().getMessage());
                            }


                        }
                    }
                }

                @Override
                public void onFailure(RestError restError) {
                    if (view != null) {
                        PrefHelper.getInstance().putString("promo_code", null);
                        view.setProgressBar(false);
                        view.processErrorWithToast(restError);
                    }

                }
            });
        }

    }

    @Override
    public void getCurrentPlan() {
        // A request is sent only when the repository reports a login and also holds a user whose
        // id can be read.
        if (dataRepository.isLogin() && dataRepository.getUser() != null) {
            GetCurrentPlanRq getCurrentPlanRq = new GetCurrentPlanRq();
            getCurrentPlanRq.setUserId(dataRepository.getUser().getId());

            dataRepository.getCurrentPlan(getCurrentPlanRq, new CallbackSubscriber<Plan>() {
                @Override
                public void onSuccess(Plan plan) {
                }

                @Override
                public void onFailure(RestError restError) {
                }
            });
        }
    }

    /**
     * Returns the plan the repository holds, which may be null. subscribePlan treats null as
     * having no active plan.
     */
    public Plan getCurrentPlanFromLocal() {
        return dataRepository.getCurrentPlan();
    }
}
