/*
 * Validates the email and password from the sign-up screen, then sends a create-user request
 * carrying them, the device id and the invitation code held by the repository. The view is told
 * when progress starts and stops. The reply ends in signUpSuccessfully, in signUpFail with the
 * server's message, or in the view's error toast when the call itself fails. Both at the start and
 * in each callback, the view is checked for null before it is used.
 */
package com.ui.user.register.signUp;

import android.util.Patterns;

import com.data.CallbackSubscriber;
import com.data.DataRepository;
import com.data.remote.request.user.CreateUserRq;
import com.data.remote.response.user.CreateUserRs;
import com.river.comics.us.R;
import com.ui.core.BasePresenter;

import iCode.utility.SystemUtility;
import libraries.retrofit.RestError;

/**
 * Creates the account with the invitation code verified before; the repository keeps the new
 * session as a login's.
 */
public class SignUpFragmentPresenter extends BasePresenter<SignUpFragmentContract.View> implements SignUpFragmentContract.Presenter {

    private DataRepository dataRepository;

    public SignUpFragmentPresenter(SignUpFragmentContract.View view, DataRepository dataRepository) {
        this.view = view;
        this.dataRepository = dataRepository;
    }

    @Override
    public void signUp(String emailId, String password) {
        if (view == null) {
            return;
        }

        // The checks run in order and only the first failure is shown. An empty email wins over an
        // empty password, and the format is checked last. Trimming is used only for the emptiness
        // test: the matcher and the request both get the untrimmed value.
        if (emailId == null || emailId.trim().isEmpty()) {
            view.showToastMessage(view.getContext().getString(R.string.please_enter_email_id));
        } else if (password == null || password.trim().isEmpty()) {
            view.showToastMessage(view.getContext().getString(R.string.please_enter_password));
        } else if (!Patterns.EMAIL_ADDRESS.matcher(emailId).matches()) {
            view.showToastMessage(view.getContext().getString(R.string.please_enter_valid_email_address));
        } else {
            view.setProgressBar(true);
            CreateUserRq createUserRq = new CreateUserRq();
            createUserRq.setEmail(emailId);
            createUserRq.setPass(password);
            createUserRq.setDeviceId(SystemUtility.getInstance().getDeviceId());
            createUserRq.setRedeemCode(dataRepository.getInvitationCode());
            dataRepository.createUser(createUserRq, new CallbackSubscriber<CreateUserRs>() {
                @Override
                public void onSuccess(CreateUserRs createUserRs) {
                    if (view != null) {
                        view.setProgressBar(false);
                        // A reply with no body or no result turns progress off but calls neither
                        // signUpSuccessfully nor signUpFail, so the screen stays as it was.
                        if (createUserRs != null && createUserRs.getResult() != null) {
                            if (createUserRs.getResult().isSuccess()) {
                                view.signUpSuccessfully();
                            } else {
                                view.signUpFail(createUserRs.getResult().getMessage());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(RestError restError) {
                    if (view != null) {
                        view.setProgressBar(false);
                        view.processErrorWithToast(restError);
                    }
                }
            });
        }
    }
}
