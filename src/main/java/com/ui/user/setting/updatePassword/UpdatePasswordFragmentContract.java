/*
 * Pairs the password-change screen with its presenter: the view shows a success or failure
 * message, and the presenter takes the old, new and confirmed passwords.
 */
package com.ui.user.setting.updatePassword;

import com.ui.core.IBasePresenter;
import com.ui.core.IBaseView;

interface UpdatePasswordFragmentContract {
    interface View extends IBaseView {
        void showUpdatePasswordSuccessfully( String message );
        void showUpdatePasswordFail(String message );
    }

    interface Presenter extends IBasePresenter<View> {
        void updatePassword(String oldPwd, String newPwd, String confPwd);
    }
}
