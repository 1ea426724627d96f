/*
 * Pairs the settings view callbacks with presenter operations: the presenter reports the language
 * through showLanguage and failed updates through updateLanguageFail, and isLogin answers
 * synchronously.
 */
package com.ui.user.setting;

import com.data.models.user.Language;
import com.ui.core.IBasePresenter;
import com.ui.core.IBaseView;

public interface SettingFragmentContract {

    interface View extends IBaseView {

        void showLanguage(Language language);

        void updateLanguageFail(String errorMsg);
    }

    interface Presenter extends IBasePresenter<View> {

        void getLanguage();

        void updateLanguage(Language language);

        boolean isLogin();
    }
}
