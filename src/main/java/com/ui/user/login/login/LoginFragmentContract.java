package com.ui.user.login.login;

import com.data.models.user.Language;
import com.ui.core.IBasePresenter;
import com.ui.core.IBaseView;

/**
 * Defines the contract between the login screen and its presenter.
 */
interface LoginFragmentContract {

    interface View extends IBaseView {

        /**
         * The server refused the login; when it refused it for too many devices, the reply is
         * stored under KEY_DEVICE_LIMIT_DATA with those devices.
         */
        void loginFail(String message);

        void showHomescreen();

        /**
         * The user has not accepted the terms yet; accepting them calls updateProfile.
         */
        void showConditionDialog(int userId, Language language);

        void forgotPasswordSuccessfully(String message);
    }

    interface Presenter extends IBasePresenter<View> {

        void login(String emailId, String password);

        /**
         * Pass "" for socialId and socialPlatform to log in with email and password.
         */
        void removeDevices(String emailId, String password, String logoutIds, String socialId, String socialPlatform);

        void socialLogin(String socialId, String socialPlatform);

        void updateProfile(int userId, Language language);

        void forgotPassword(String emailId);
    }
}
