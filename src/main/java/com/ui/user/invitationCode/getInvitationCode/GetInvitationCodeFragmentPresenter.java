/*
 * Requests an invitation code for an email. A blank email is rejected locally with a toast.
 * Otherwise a progress bar is shown and the email goes to the repository in a request object. The
 * asynchronous callback hides the bar and passes the result's message to the view's success or
 * failure method, depending on its success flag.
 */
package com.ui.user.invitationCode.getInvitationCode;

import androidx.annotation.NonNull;

import com.data.CallbackSubscriber;
import com.data.DataRepository;
import com.data.remote.request.user.GetInvitationCodeRq;
import com.data.remote.response.user.GetInvitationCodeRs;
import com.river.comics.us.R;
import com.ui.core.BasePresenter;

import libraries.retrofit.RestError;

public class GetInvitationCodeFragmentPresenter extends BasePresenter<GetInvitationCodeFragmentContract.View> implements GetInvitationCodeFragmentContract.Presenter {

    private DataRepository dataRepository;

    public GetInvitationCodeFragmentPresenter(@NonNull GetInvitationCodeFragmentContract.View view, @NonNull DataRepository dataRepository) {
        // Stored in the base class view field, which each method and callback checks for null
        // before use.
        super.view = view;
        this.dataRepository = dataRepository;
    }

    @Override
    public void getInvitationCode(String email) {
        if (view == null) {
            return;
        }

        // Trimming only decides emptiness; the untrimmed email is what gets sent.
        if (email == null || email.trim().isEmpty()) {
            view.showToastMessage(view.getContext().getString(R.string.please_enter_email_id));
            return;
        }

        view.setProgressBar(true);
        final GetInvitationCodeRq getInvitationCodeRq = new GetInvitationCodeRq();
        getInvitationCodeRq.setEmail(email);

        dataRepository.getInvitationCode(getInvitationCodeRq, new CallbackSubscriber<GetInvitationCodeRs>() {
            @Override
            public void onSuccess(GetInvitationCodeRs getInvitationCodeRS) {
                if (view == null) {
                    return;
                }
                view.setProgressBar(false);
                // A null response or result ends quietly after the bar is hidden, and neither view
                // callback is called.
                if (getInvitationCodeRS == null || getInvitationCodeRS.getResult() == null) {
                    return;
                }
                if (getInvitationCodeRS.getResult().isSuccess()) {
                    view.getInvitationCodeSuccessfully(getInvitationCodeRS.getResult().getMessage());
                } else {
                    view.getInvitationCodeFail(getInvitationCodeRS.getResult().getMessage());
                }
            }

            @Override
            public void onFailure(RestError e) {
                if (view == null) {
                    return;
                }
                view.setProgressBar(false);
                view.processErrorWithToast(e);
            }
        });
    }
}
