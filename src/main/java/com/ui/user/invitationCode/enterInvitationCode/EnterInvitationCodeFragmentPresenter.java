/*
 * Verifies an invitation code for the entry screen and loads a stored one. A blank code is
 * rejected locally with a toast. Otherwise a progress bar is shown and a request carrying the code
 * goes to the repository. The asynchronous callback hides the bar and routes the result's message
 * to the view according to its success flag.
 */
package com.ui.user.invitationCode.enterInvitationCode;

import androidx.annotation.NonNull;

import com.data.CallbackSubscriber;
import com.data.DataRepository;
import com.data.remote.request.user.VerifyInvitationCodeRq;
import com.data.remote.response.user.VerifyInvitationCodeRs;
import com.river.comics.us.R;
import com.ui.core.BasePresenter;

import libraries.retrofit.RestError;

public class EnterInvitationCodeFragmentPresenter extends BasePresenter<EnterInvitationCodeFragmentContract.View> implements EnterInvitationCodeFragmentContract.Presenter {

    private DataRepository dataRepository;

    public EnterInvitationCodeFragmentPresenter(@NonNull EnterInvitationCodeFragmentContract.View view, @NonNull DataRepository dataRepository) {
        // The view is assigned through the base class field, which every method here checks for
        // null before use.
        super.view = view;
        this.dataRepository = dataRepository;
    }

    @Override
    public void applyInvitationCode(String code) {
        if (view == null) {
            return;
        }

        // Trim is used only for this check, so empty or whitespace-only input stops here with a
        // toast and no request is sent.
        if (code == null || code.trim().isEmpty()) {
            view.showToastMessage(view.getContext().getString(R.string.please_enter_invitation_code));
            return;
        }

        view.setProgressBar(true);
        final VerifyInvitationCodeRq verifyInvitationCodeRQ = new VerifyInvitationCodeRq();
        verifyInvitationCodeRQ.setRedeemCode(code);

        dataRepository.verifyInvitationCode(verifyInvitationCodeRQ, new CallbackSubscriber<VerifyInvitationCodeRs>() {
            @Override
            public void onSuccess(VerifyInvitationCodeRs verifyInvitationCodeRS) {
                if (view == null) {
                    return;
                }
                // The bar is hidden before the result is checked, so a null response or result
                // ends the request silently with no message.
                view.setProgressBar(false);
                if (verifyInvitationCodeRS == null || verifyInvitationCodeRS.getResult() == null) {
                    return;
                }
                if (verifyInvitationCodeRS.getResult().isSuccess()) {
                    view.applyInvitationCodeSuccessfully(verifyInvitationCodeRS.getResult().getMessage());
                } else {
                    view.applyInvitationCodeFail(verifyInvitationCodeRS.getResult().getMessage());
                }
            }

            @Override
            public void onFailure(RestError e) {
                if (view == null) {
                    return;
                }
                view.setProgressBar(false);
                // Transport or server errors are handed to the view's own error toast.
                view.processErrorWithToast(e);
            }
        });
    }

    @Override
    public void getInvitationCode() {
        if (view == null) {
            return;
        }
        view.showInvitationCode(dataRepository.getInvitationCode());
    }
}
