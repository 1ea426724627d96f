/*
 * Checks the three email strings in a fixed order and stops at the first rule that fails, showing
 * a toast for it. If every rule passes, it sends the stored user's id with the current and new
 * address through the repository. The callback hides the progress bar, then passes the server's
 * result to the view's success or failure method, or passes a transport error to
 * processErrorWithToast. Each step checks view for null first, so nothing is shown while it is
 * null.
 */
package com.ui.user.setting.updateEmail;

import android.util.Patterns;

import com.data.CallbackSubscriber;
import com.data.DataRepository;
import com.data.models.user.User;
import com.data.remote.request.user.UpdateEmailRq;
import com.data.remote.response.user.UpdateEmailRs;
import com.river.comics.us.R;
import com.ui.core.BasePresenter;

import libraries.retrofit.RestError;

public class UpdateEmailFragmentPresenter extends BasePresenter<UpdateEmailFragmentContract.View> implements UpdateEmailFragmentContract.Presenter {
    private DataRepository dataRepository;

    public UpdateEmailFragmentPresenter(UpdateEmailFragmentContract.View view, DataRepository dataRepository)
    {
        this.view = view;
        this.dataRepository = dataRepository;
    }


    @Override
    public void updateEmail(String currentEmail, String newEmail, String confirmNewEmail) {
        // The arguments must not be null, since trim is called on each of them.
        if(view == null) return;

        // Check for current email
        if(currentEmail.trim().isEmpty()) {
            view.showToastMessage(view.getContext().getString(R.string.please_enter_current_email_address));
        }

        // Check for new email
        else if(newEmail.trim().isEmpty()) {
            view.showToastMessage(view.getContext().getString(R.string.please_enter_new_email_address));
        }

        // Check for confirm new email
        else if(confirmNewEmail.trim().isEmpty()) {
            view.showToastMessage(view.getContext().getString(R.string.please_enter_confirm_new_email_address));
        }

        else if(!Patterns.EMAIL_ADDRESS.matcher(currentEmail).matches() || !Patterns.EMAIL_ADDRESS.matcher(newEmail).matches() || !Patterns.EMAIL_ADDRESS.matcher(confirmNewEmail).matches()) {
            view.showToastMessage(view.getContext().getString(R.string.please_enter_valid_email_address));
        }
        else if(currentEmail.equalsIgnoreCase(newEmail)) {
            view.showToastMessage(view.getContext().getString(R.string.current_email_address_and_new_email_address_must_be_different));
        }
        else if(!newEmail.equalsIgnoreCase(confirmNewEmail)) {
            view.showToastMessage(view.getContext().getString(R.string.new_email_address_and_confirm_new_email_address_not_match));
        }
        else {
            User user = dataRepository.getUser();
            // When no user is stored, nothing is sent and no message is shown.
            if(user == null) return;

            view.setProgressBar(true);

            UpdateEmailRq updateEmailRq = new UpdateEmailRq();
            updateEmailRq.setUserId(user.getId());
            // Only the current and new addresses go into the request; the confirmation was used
            // only in the comparison above.
            updateEmailRq.setEmail(currentEmail);
            updateEmailRq.setNewEmail(newEmail);
            dataRepository.updateEmail(updateEmailRq, new CallbackSubscriber<UpdateEmailRs>(){

                @Override
                public void onSuccess(UpdateEmailRs updateEmailRs)
                {
                    if(view == null) return;
                    view.setProgressBar(false);

                    // A null response or a null result hides the progress bar without showing any
                    // message.
                    if (updateEmailRs != null && updateEmailRs.getResult() != null) {
                        if(updateEmailRs.getResult().isSuccess()) {
                            view.showUpdateEmailSuccessfully(updateEmailRs.getResult().getMessage());
                        }else{
                            view.showUpdateEmailFail(updateEmailRs.getResult().getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(RestError e)
                {
                    if(view == null) return;

                    view.setProgressBar(false);
                    view.processErrorWithToast(e);
                }
            });
        }
    }

}
