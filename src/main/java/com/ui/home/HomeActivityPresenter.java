/*
 * Connects the home screen's view to the DataRepository for logout, the minimum-version check, the
 * plan lookup and language changes. Each action builds a request object from the stored user,
 * usually shows the view's progress bar, and hands a CallbackSubscriber to the repository. Each
 * callback checks view for null again before using it. The user, login flag, language and paid
 * flag are all read from the repository each time and are not cached in this class.
 */
package com.ui.home;

import com.data.CallbackSubscriber;
import com.data.DataRepository;
import com.data.models.user.Language;
import com.data.models.user.Plan;
import com.data.models.user.User;
import com.data.remote.request.user.GetCurrentPlanRq;
import com.data.remote.request.user.LogoutRq;
import com.data.remote.request.user.UpdateProfileRq;
import com.data.remote.response.user.GetMinimumBuildVersionRs;
import com.data.remote.response.user.LogoutRs;
import com.data.remote.response.user.UpdateProfileRs;
import com.facebook.login.LoginManager;
import com.ui.core.BasePresenter;

import iCode.utility.DateFormatHelper;
import iCode.utility.SystemUtility;

import libraries.retrofit.RestError;

public class HomeActivityPresenter extends BasePresenter<HomeActivityContract.View> implements HomeActivityContract.Presenter {

    private DataRepository dataRepository;

    /**
     * The view is stored in the inherited view field, which every callback below tests for null
     * before touching it.
     */
    public HomeActivityPresenter(HomeActivityContract.View view, DataRepository dataRepository) {
        this.view = view;
        this.dataRepository = dataRepository;
    }

    @Override
    public void logout() {
        if (view == null) {
            return;
        }
        // With no stored user nothing is sent and the progress bar is never shown, so the call
        // does nothing.
        if (dataRepository.getUser() != null) {
            view.setProgressBar(true);
            LogoutRq logoutRq = new LogoutRq();
            logoutRq.setUserId(dataRepository.getUser().getId());
            logoutRq.setDeviceId(SystemUtility.getInstance().getDeviceId());
            dataRepository.logout(logoutRq, new CallbackSubscriber<LogoutRs>() {
                @Override
                public void onSuccess(final LogoutRs logoutRs) {
                    if (view != null) {
                        view.setProgressBar(false);
                        // Google and Facebook sign-out run on every successful reply, before the
                        // server's result flag is looked at.
                        view.googleSignOut();
                        LoginManager.getInstance().logOut();
                        if (logoutRs != null && logoutRs.getResult() != null) {
                            if (logoutRs.getResult().isSuccess()) {
                                view.logoutSuccessfully();
                                // Local data is removed only when the server reports success, and
                                // only after the view has been told; a failed result leaves stored
                                // data in place.
                                dataRepository.removeData();
                            } else {
                                view.logoutFail(logoutRs.getResult().getMessage());
                            }
                        } else if (logoutRs != null && logoutRs.getResult() != null) {
                            view.logoutFail(logoutRs.getResult().getMessage());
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

    @Override
    public void getCurrentPlan() {
        // Requires both the login flag and a stored user; the reply is not used by either
        // callback.
        if (dataRepository.isLogin() && dataRepository.getUser() != null) {
            GetCurrentPlanRq getCurrentPlanRq = new GetCurrentPlanRq();
            getCurrentPlanRq.setUserId(dataRepository.getUser().getId());
            dataRepository.getCurrentPlan(getCurrentPlanRq, new CallbackSubscriber<Plan>() {
                @Override
                public void onSuccess(final Plan plan) {

                }

                @Override
                public void onFailure(RestError restError) {

                }
            });
        }

    }

    @Override
    public void getCurrentVersion() {
        dataRepository.getMinimumBuildVersion(new CallbackSubscriber<GetMinimumBuildVersionRs>() {
            @Override
            public void onSuccess(GetMinimumBuildVersionRs getMinimumBuildVersionRs) {
                if (view != null) {
                    // The server minimum is compared with this hard-coded value: a minimum of 104
                    // triggers updateApplication, while 103 or lower does nothing.
                    int currentBuildVersion = 103;
                    if (getMinimumBuildVersionRs != null && getMinimumBuildVersionRs.getMinimumBuildVersion() != null) {
                        int minimumBuildVersion = getMinimumBuildVersionRs.getMinimumBuildVersion().getAndroidBuildVersion();
                        if (minimumBuildVersion > currentBuildVersion) {
                            view.updateApplication();
                        }
                    }
                }
            }

            @Override
            public void onFailure(RestError restError) {

            }
        });
    }

    @Override
    public void updateLanguage(final Language language) {
        if (view == null) {
            return;
        }
        // Logged-in users have the change sent to the server; otherwise the language is only
        // stored locally in the else branch.
        if (dataRepository.isLogin()) {
            User user = dataRepository.getUser();
            // Nothing is sent when the chosen language is the user's current one (compared with
            // !=), so picking the same language again shows no progress bar and makes no call.
            if (user != null && user.getLanguage() != language) {
                view.setProgressBar(true);
                // The request repeats the user's existing profile fields, so the language code is
                // the only value that differs from what is stored.
                UpdateProfileRq updateProfileRq = new UpdateProfileRq();
                updateProfileRq.setUserId(user.getId());
                updateProfileRq.setFirstName(user.getFirstName());
                updateProfileRq.setLastName(user.getLastName());
                updateProfileRq.setDob(DateFormatHelper.getStringFromCalendar("dd/MM/yyyy", user.getDateOfBirth()));
                updateProfileRq.setGender(user.getGender().getCode());
                updateProfileRq.setLangType(language.getCode());
                updateProfileRq.setIs_accept_terms(user.getIs_accept_terms());
                dataRepository.updateProfile(updateProfileRq, new CallbackSubscriber<UpdateProfileRs>() {
                    @Override
                    public void onSuccess(final UpdateProfileRs updateProfileRs) {
                        if (view != null) {
                            view.setProgressBar(false);
                            if (updateProfileRs != null && updateProfileRs.getResult() != null) {
                                if (!updateProfileRs.getResult().isSuccess()) {
                                    view.updateLanguageFail(updateProfileRs.getResult().getMessage());
                                }
                            }
                            // The language is redisplayed whether or not the server reported
                            // success, and the reply's language is stored whenever the reply
                            // carries a user, whatever its result flag.
                            if (updateProfileRs != null && updateProfileRs.getUser() != null) {
                                dataRepository.setLanguage(updateProfileRs.getUser().getLanguage());
                            }
                            getLanguage();
                        }
                    }

                    @Override
                    public void onFailure(RestError restError) {
                        if (view != null) {
                            view.setProgressBar(false);
                            view.processErrorWithToast(restError);
                            // After a transport error the view is shown the language the
                            // repository still holds.
                            getLanguage();
                        }
                    }
                });
            }
        } else {
            dataRepository.setLanguage(language);
        }
    }

    @Override
    public void getLanguage() {
        if (view == null) {
            return;
        }
        view.showLanguage(dataRepository.getLanguage());
    }

    @Override
    public boolean isLogin() {
        return dataRepository.isLogin();
    }

    @Override
    public String getLoginDetails() {
        // Returns the repository's paid flag, not login data.
        return dataRepository.getIsPaid();
    }
}
