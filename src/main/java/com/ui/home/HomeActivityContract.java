package com.ui.home;

import com.data.models.user.Language;
import com.ui.core.IBasePresenter;
import com.ui.core.IBaseView;

/**
 * The home screen and its presenter: logout, the minimum-version check, the plan refresh and the
 * language choice.
 */
interface HomeActivityContract {

    interface View extends IBaseView {

        void googleSignOut();

        void logoutSuccessfully();

        void logoutFail(String message);

        void updateApplication();

        void updateLanguageFail(String message);

        void showLanguage(Language language);
    }

    interface Presenter extends IBasePresenter<View> {

        void logout();

        void getCurrentPlan();

        void getCurrentVersion();

        void updateLanguage(Language language);

        void getLanguage();

        boolean isLogin();

        String getLoginDetails();
    }
}
