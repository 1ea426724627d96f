/*
 * Pairs the email-change screen with its presenter: the view shows a success or failure message,
 * and the presenter takes the current, new and confirmed addresses.
 */
package com.ui.user.setting.updateEmail;

import com.ui.core.IBasePresenter;
import com.ui.core.IBaseView;

interface UpdateEmailFragmentContract {
    interface View extends IBaseView {
        void showUpdateEmailSuccessfully( String message );
        void showUpdateEmailFail(String message );
    }

    interface Presenter extends IBasePresenter<UpdateEmailFragmentContract.View> {
        void updateEmail(String email, String newEmail, String confEmail );
    }
}
