/*
 * Checks the three password strings in order and stops at the first failing rule with a toast:
 * each field must be non-empty, the new password must be 6 to 14 characters long, must differ from
 * the current one and must equal the confirmation. If all rules pass, it sends the stored user's
 * id with the passwords through the repository. The callback hides the progress bar and passes the
 * server's result or error to the view, returning early whenever view is null.
 */
package com.ui.user.setting.updatePassword;

import com.data.CallbackSubscriber;
import com.data.DataRepository;
import com.data.models.user.User;
import com.data.remote.request.user.UpdatePasswordRq;
import com.data.remote.response.user.UpdatePasswordRs;
import com.river.comics.us.R;
import com.ui.core.BasePresenter;

import libraries.retrofit.RestError;

public class UpdatePasswordFragmentPresenter extends BasePresenter<UpdatePasswordFragmentContract.View> implements UpdatePasswordFragmentContract.Presenter {
    private DataRepository dataRepository;

    public UpdatePasswordFragmentPresenter(UpdatePasswordFragmentContract.View view, DataRepository dataRepository)
    {
        this.view = view;
        this.dataRepository = dataRepository;
    }


    @Override
    public void updatePassword(String currentPwd, String newPwd, String confirmNewPwd) {
        // The arguments must not be null, since trim is called on each of them.
        if(view == null) return;

        // Check for current password
        if(currentPwd.trim().isEmpty()) {
            view.showToastMessage(view.getContext().getString(R.string.please_enter_current_password));
        }

        // Check for new password
        else if(newPwd.trim().isEmpty()) {
            view.showToastMessage(view.getContext().getString(R.string.please_enter_new_password));
        }

        // Check for confirm password
        else if(confirmNewPwd.trim().isEmpty()) {
            view.showToastMessage(view.getContext().getString(R.string.please_enter_confirm_new_password));
        }

        else if(newPwd.length() < 6 || newPwd.length() > 14) {
            view.showToastMessage(view.getContext().getString(R.string.password_length_must_be_at_least_6_characters_and_maximum_14_characters));
        }

        else if(currentPwd.equals(newPwd)) {
            view.showToastMessage(view.getContext().getString(R.string.current_password_and_new_password_must_be_different));
        }

        else if(!newPwd.equals(confirmNewPwd)) {
            view.showToastMessage(view.getContext().getString(R.string.new_password_and_confirm_new_password_not_match));
        }
        else {
            User user = dataRepository.getUser();
            // When no user is stored, nothing is sent and the progress bar is never shown.
            if(user == null) return;

            view.setProgressBar(true);

            UpdatePasswordRq updatePasswordRq = new UpdatePasswordRq();
            updatePasswordRq.setUserId(user.getId());
            updatePasswordRq.setOldPassword(currentPwd);
            updatePasswordRq.setNewPassword(newPwd);
            // Filled from newPwd, which is equal to confirmNewPwd here because the branch above
            // rejects any mismatch.
            updatePasswordRq.setConfPassword(newPwd);
            dataRepository.updatePassword(updatePasswordRq, new CallbackSubscriber<UpdatePasswordRs>(){

                @Override
                public void onSuccess(UpdatePasswordRs updatePasswordRs)
                {
                    if(view == null) return;
                    view.setProgressBar(false);

                    // A null response or a null result only hides the progress bar, with no
                    // message.
                    if (updatePasswordRs != null && updatePasswordRs.getResult() != null) {
                        if(updatePasswordRs.getResult().isSuccess()) {
                            view.showUpdatePasswordSuccessfully(updatePasswordRs.getResult().getMessage());
                        }else{
                            view.showUpdatePasswordFail(updatePasswordRs.getResult().getMessage());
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
