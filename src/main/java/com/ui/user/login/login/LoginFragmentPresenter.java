/*
 * Runs the login screen's requests. Email login and forgot-password first validate the input in a
 * fixed order. Each login variant then obtains a token from the repository and sends its login
 * request only inside that success callback. Every login reply is split the same way: a failed
 * result shows its message, and a successful one opens either the home screen or the terms dialog.
 * updateProfile records terms acceptance and a language, then opens the home screen. Every
 * callback checks that the view field is still set before using it, because a reply can arrive
 * after the view has been cleared.
 */
package com.ui.user.login.login;

import android.util.Patterns;

import com.data.CallbackSubscriber;
import com.data.DataRepository;
import com.data.models.user.Language;
import com.data.remote.request.user.ForgotPasswordRq;
import com.data.remote.request.user.LoginRq;
import com.data.remote.request.user.UpdateProfileRq;
import com.data.remote.response.user.ForgotPasswordRs;
import com.data.remote.response.user.LoginRs;
import com.data.remote.response.user.UpdateProfileRs;
import com.river.comics.us.R;
import com.ui.core.BasePresenter;

import iCode.utility.PrefHelper;
import iCode.utility.SystemUtility;

import java.util.Objects;

import libraries.retrofit.RestError;

/**
 * The view lives in the inherited view field and can become null between a request and its reply.
 * The repository is supplied by the caller and handles all token, login, profile and password
 * calls.
 */
public class LoginFragmentPresenter extends BasePresenter<LoginFragmentContract.View> implements LoginFragmentContract.Presenter {

    private DataRepository dataRepository;

    public LoginFragmentPresenter(LoginFragmentContract.View view, DataRepository dataRepository) {
        this.view = view;
        this.dataRepository = dataRepository;
    }

    @Override
    public void login(String emailId, String password) {
        // With no view attached the call does nothing: no validation message, no request and no
        // error report.
        if (this.view == null) {
            return;
        }

        if (emailId == null || emailId.trim().isEmpty()) {
            this.view.showToastMessage(this.view.getContext().getString(R.string.please_enter_email_id));

        } else if (password == null || password.trim().isEmpty()) {
            this.view.showToastMessage(this.view.getContext().getString(R.string.please_enter_password));
        } else if (!Patterns.EMAIL_ADDRESS.matcher(emailId).matches()) {
            this.view.showToastMessage(this.view.getContext().getString(R.string.please_enter_valid_email_address));
        } else {
            // The progress bar turned on here is turned off again in every success and failure
            // callback below, including a failed token fetch.
            this.view.setProgressBar(true);
            // The login request is sent only after a token is fetched. If fetching the token
            // fails, the progress bar is hidden and the error shown.
            this.dataRepository.getToken(new CallbackSubscriber<String>() {
                @Override
                public void onSuccess(String token) {
                    // A new request is built for each attempt from the raw email, the raw password
                    // and this device's id.
                    LoginRq loginRq = new LoginRq();
                    loginRq.setEmail(emailId);
                    loginRq.setPass(password);
                    loginRq.setDeviceId(SystemUtility.getInstance().getDeviceId());


                    dataRepository.login(loginRq, new CallbackSubscriber<LoginRs>() {
                        @Override
                        public void onSuccess(LoginRs loginRs) {
                            if (view != null) {
                                view.setProgressBar(false);
                                // A null response or a null result ends here with the progress bar
                                // hidden but with no message and no navigation.
                                if (loginRs != null && loginRs.getResult() != null) {
                                    if (!loginRs.getResult().isSuccess()) {

                                        view.loginFail(loginRs.getResult().getMessage());
                                    } else {
                                        // On success the next screen depends on the repository's
                                        // stored profile flag, not on the response. Without a
                                        // profile, the returned user id and language go to the
                                        // terms dialog, matching the arguments that updateProfile
                                        // takes.
                                        if (dataRepository.isProfileExist()) {
                                            view.showHomescreen();
                                        } else {
                                            view.showConditionDialog(loginRs.getUser().getId(), loginRs.getUser().getLanguage());
                                        }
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

    /**
     * Retries a login while asking the server to log out the devices listed in logoutIds. No input
     * validation happens here. The same token-then-login sequence and reply handling as login are
     * used, plus one stored entry is cleared on success.
     */
    @Override
    public void removeDevices(String emailId, String password, String logoutIds, String socialId, String socialPlatform) {
        if (this.view == null) {
            return;
        }

        this.view.setProgressBar(true);
        this.dataRepository.getToken(new CallbackSubscriber<String>() {
            @Override
            public void onSuccess(String token) {
                LoginRq loginRq = new LoginRq();

                // Social credentials are used when neither socialId nor socialPlatform is an empty
                // string. Null also counts as non-empty, because "".equals(null) is false, so null
                // ids take this branch and send null social fields. Otherwise the email and
                // password are sent.
                if (!"".equals(socialId) && !"".equals(socialPlatform)) {
                    loginRq.setSocial_id(socialId);
                    loginRq.setSocial_platform(socialPlatform);
                } else {
                    loginRq.setEmail(emailId);
                    loginRq.setPass(password);
                }

                loginRq.setDeviceId(SystemUtility.getInstance().getDeviceId());
                // The device id and the logout list are set for both credential kinds.
                loginRq.setLogoutDevices(logoutIds);

                dataRepository.login(loginRq, new CallbackSubscriber<LoginRs>() {
                    @Override
                    public void onSuccess(LoginRs loginRs) {
                        if (view != null) {
                            view.setProgressBar(false);
                            if (loginRs != null && loginRs.getResult() != null) {
                                if (!loginRs.getResult().isSuccess()) {

                                    view.loginFail(loginRs.getResult().getMessage());
                                } else {
                                    // Writes null to the stored device-limit entry. This happens
                                    // only on a successful result, before navigating; failures
                                    // leave it in place.
                                    PrefHelper.getInstance().putString("KEY_DEVICE_LIMIT_DATA", null);
                                    if (dataRepository.isProfileExist()) {
                                        view.showHomescreen();
                                    } else {
                                        view.showConditionDialog(loginRs.getUser().getId(), loginRs.getUser().getLanguage());
                                    }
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

            @Override
            public void onFailure(RestError restError) {
                if (view != null) {
                    view.setProgressBar(false);
                    view.processErrorWithToast(restError);
                }
            }
        });
    }

    /**
     * Sends only the device id, social id and platform, with no validation. Unlike email login,
     * the next screen is chosen from the terms flag in the returned user, not from the
     * repository's profile flag.
     */
    @Override
    public void socialLogin(String socialId, String socialPlatform) {
        if (this.view == null) {
            return;
        }
        this.view.setProgressBar(true);

        this.dataRepository.getToken(new CallbackSubscriber<String>() {
            @Override
            public void onSuccess(String token) {
                LoginRq loginRq = new LoginRq();
                loginRq.setDeviceId(SystemUtility.getInstance().getDeviceId());
                loginRq.setSocial_id(socialId);
                loginRq.setSocial_platform(socialPlatform);

                dataRepository.login(loginRq, new CallbackSubscriber<LoginRs>() {
                    @Override
                    public void onSuccess(LoginRs loginRs) {
                        if (view != null) {
                            view.setProgressBar(false);
                            if (loginRs != null && loginRs.getResult() != null) {
                                if (!loginRs.getResult().isSuccess()) {
                                    view.loginFail(loginRs.getResult().getMessage());
                                } else {
                                    // The flag is compared with both the string "1" and the
                                    // Integer 1, because Objects.equals is type-sensitive. A match
                                    // therefore occurs whether the value is held as text or as a
                                    // number. Any other value, including null, leads to the terms
                                    // dialog.
                                    if(Objects.equals(loginRs.getUser().getIs_accept_terms(), "1") || Objects.equals(loginRs.getUser().getIs_accept_terms(), 1)) {
                                        view.showHomescreen();
                                    } else {
                                        view.showConditionDialog(loginRs.getUser().getId(), loginRs.getUser().getLanguage());
                                    }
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

            @Override
            public void onFailure(RestError restError) {
                if (view != null) {
                    view.setProgressBar(false);
                    view.processErrorWithToast(restError);
                }
            }
        });
    }

    /**
     * Needs an attached view and a non-null language, because both are used before any check.
     * Terms acceptance and under-13 are always sent as "1", together with the language's code.
     */
    @Override
    public void updateProfile(int userId, Language language) {
        this.view.setProgressBar(true);
        UpdateProfileRq updateProfileRq = new UpdateProfileRq();
        updateProfileRq.setUserId(userId);
        updateProfileRq.setLangType(language.getCode());
        updateProfileRq.setIs_accept_terms("1");
        updateProfileRq.setIs_under_13("1");
        this.dataRepository.updateProfile(updateProfileRq, new CallbackSubscriber<UpdateProfileRs>() {
            @Override
            public void onSuccess(UpdateProfileRs updateProfileRs) {
                if (view != null) {
                    view.setProgressBar(false);
                    // A null response or result only hides the progress bar. A failed result shows
                    // the server message as a toast, and only success opens the home screen.
                    if (updateProfileRs != null && updateProfileRs.getResult() != null) {
                        if (updateProfileRs.getResult().isSuccess()) {
                            view.showHomescreen();
                        } else {
                            view.showToastMessage(updateProfileRs.getResult().getMessage());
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

    @Override
    public void forgotPassword(String emailId) {
        if (this.view == null) {
            return;
        }

        // Uses the same order as login minus the password step: an empty or whitespace email is
        // reported before a malformed one.
        if (emailId == null || emailId.trim().isEmpty()) {
            this.view.showToastMessage(this.view.getContext().getString(R.string.please_enter_email_id));
        } else if (!Patterns.EMAIL_ADDRESS.matcher(emailId).matches()) {
            this.view.showToastMessage(this.view.getContext().getString(R.string.please_enter_valid_email_address));
        } else {
            this.view.setProgressBar(true);
            ForgotPasswordRq forgotPasswordRq = new ForgotPasswordRq();
            forgotPasswordRq.setEmail(emailId);
            this.dataRepository.forgotPassword(forgotPasswordRq, new CallbackSubscriber<ForgotPasswordRs>() {
                @Override
                public void onSuccess(ForgotPasswordRs forgotPasswordRs) {
                    if (view != null) {
                        view.setProgressBar(false);
                        if (forgotPasswordRs != null && forgotPasswordRs.getResult() != null) {
                            if (forgotPasswordRs.getResult().isSuccess()) {
                                // On success the server's message goes to a dedicated view
                                // callback. On failure the same message field is shown as a plain
                                // toast.
                                view.forgotPasswordSuccessfully(forgotPasswordRs.getResult().getMessage());
                            } else {
                                view.showToastMessage(forgotPasswordRs.getResult().getMessage());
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
