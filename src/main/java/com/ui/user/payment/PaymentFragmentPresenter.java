/*
 * Loads subscription plans and verifies promo codes through DataRepository, and keeps the latest
 * plan map and the chosen plan as shared state. A successful getPlanList or applyInvitationCode
 * response with non-empty basic and detail lists replaces the map. It then reselects a plan
 * through getPlan, which looks up a type and device-limit pair and pushes it to the view only when
 * found. Each callback hides the progress bar and returns early once view is null.
 */
package com.ui.user.payment;

import com.data.CallbackSubscriber;
import com.data.DataRepository;
import com.data.models.user.Plan;
import com.data.remote.request.user.GetPlanListRq;
import com.data.remote.request.user.PromoCodeVerifyRq;
import com.data.remote.response.user.GetPlanListRs;
import com.data.remote.response.user.PromoCodeVerifyRs;
import com.river.comics.us.R;
import com.ui.core.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import libraries.retrofit.RestError;

public class PaymentFragmentPresenter extends BasePresenter<PaymentFragmentContract.View> implements PaymentFragmentContract.Presenter {

    /**
     * Starts empty, so getPlan finds nothing until a load succeeds.
     */
    private Map<Integer, List<Plan>> planList = new HashMap<>();
    /**
     * Survives map reloads, so a user's earlier choice can be restored after a refresh.
     */
    private Plan selectedPlan;
    private DataRepository dataRepository;

    public PaymentFragmentPresenter(PaymentFragmentContract.View view, DataRepository dataRepository) {
        this.view = view;
        this.dataRepository = dataRepository;
    }

    @Override
    public void getPlanList() {
        if (view == null) return;

        GetPlanListRq rq = new GetPlanListRq();
        view.setProgressBar(true);
        dataRepository.getPlanList(rq, new CallbackSubscriber<GetPlanListRs>() {
            @Override
            public void onSuccess(GetPlanListRs rs) {
                if (view == null) return;
                view.setProgressBar(false);
                // A missing response or result ends quietly, with the progress bar already hidden.
                if (rs == null || rs.getResult() == null) return;
                if (rs.getResult().isSuccess()) {
                    if (rs.getPlanBasicInfoList() != null && !rs.getPlanBasicInfoList().isEmpty() &&
                            rs.getPlanDetailInfoList() != null && !rs.getPlanDetailInfoList().isEmpty()) {
                        view.showPlanTypes(rs.getPlanDetailInfoList());
                        // Assigned before getPlan below so the lookup runs against the new map.
                        planList = rs.getPlanDetailInfoList();

                        // A previous selection whose type id is not 1 is looked up again with its
                        // own device limit. Otherwise the first basic-info id is chosen with limit
                        // 1. For example, a selection with type 2 and limit 4 calls getPlan(2, 4).
                        if (selectedPlan != null && selectedPlan.getTypeId() != 1) {
                            getPlan(selectedPlan.getTypeId(), selectedPlan.getDeviceAccessLimit());
                        } else {
                            getPlan(rs.getPlanBasicInfoList().get(0).getId(), 1);
                        }
                    }
                } else {
                    view.getPlanListFail(rs.getResult().getMessage());
                }
            }

            @Override
            public void onFailure(RestError e) {
                if (view == null) return;
                view.setProgressBar(false);
                view.processErrorWithToast(e);
            }
        });
    }

    @Override
    public void getPlan(int type, int limitedDevice) {
        boolean isValidItem = false;
        // Entries under the key are still checked for both type id and device limit, and the first
        // match wins.
        List<Plan> typePlans = planList.get(type);
        if (typePlans != null && !typePlans.isEmpty()) {
            for (int i = 0; i < typePlans.size(); i++) {
                if (typePlans.get(i).getTypeId() == type && typePlans.get(i).getDeviceAccessLimit() == limitedDevice) {
                    selectedPlan = typePlans.get(i);
                    isValidItem = true;
                    break;
                }
            }
        }
        // With no match, selectedPlan keeps its old value and the view is not updated.
        if (isValidItem) {
            view.showPlanInfo(selectedPlan);
        }
    }

    @Override
    public Plan getSelectedPlan() {
        return selectedPlan;
    }

    @Override
    public boolean isLogin() {
        return dataRepository.isLogin();
    }

    @Override
    public void applyInvitationCode(String code) {
        // Blank or whitespace-only codes get a toast and send no request.
        if (code == null || code.trim().isEmpty()) {
            view.showToastMessage(view.getContext().getString(R.string.please_enter_promo_code));
            return;
        }
        if (view == null) return;
        PromoCodeVerifyRq rq = new PromoCodeVerifyRq();
        // A user id is attached only when logged in, so guests send the code alone.
        if (isLogin()) {
            rq.setUserId(dataRepository.getUser().getId());
        }
        rq.setPromoCode(code);
        view.setProgressBar(true);

        dataRepository.verifyPromoCode(rq, new CallbackSubscriber<PromoCodeVerifyRs>() {
            @Override
            public void onSuccess(PromoCodeVerifyRs rs) {
                if (view == null) return;
                view.setProgressBar(false);
                if (rs == null || rs.getResult() == null) return;
                if (rs.getResult().isSuccess()) {
                    // The promo code is reported first, because the plan lists carried in the same
                    // response then replace the current ones.
                    view.getPromoCodeSuccess(rs.getPromoCode());
                    if (rs.getPlanBasicInfoList() != null && !rs.getPlanBasicInfoList().isEmpty() &&
                            rs.getPlanDetailInfoList() != null && !rs.getPlanDetailInfoList().isEmpty()) {
                        view.showPlanTypes(rs.getPlanDetailInfoList());
                        planList = rs.getPlanDetailInfoList();

                        if (selectedPlan != null && selectedPlan.getTypeId() != 1) {
                            getPlan(selectedPlan.getTypeId(), selectedPlan.getDeviceAccessLimit());
                        } else {
                            getPlan(rs.getPlanBasicInfoList().get(0).getId(), 1);
                        }
                    }
                } else {
                    // A rejected code is shown as a toast, whereas a failed plan load goes to
                    // getPlanListFail.
                    view.showToastMessage(rs.getResult().getMessage());
                }
            }

            @Override
            public void onFailure(RestError e) {
                if (view == null) return;
                view.setProgressBar(false);
                view.processErrorWithToast(e);
            }
        });
    }
}
