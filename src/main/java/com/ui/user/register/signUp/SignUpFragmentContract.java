package com.ui.user.register.signUp;

import com.ui.core.IBasePresenter;
import com.ui.core.IBaseView;

/**
 * Defines the contract between the sign-up screen and its presenter.
 */
interface SignUpFragmentContract {

    interface View extends IBaseView {

        void signUpSuccessfully();

        void signUpFail(String message);
    }

    interface Presenter extends IBasePresenter<View> {

        void signUp(String emailId, String password);
    }
}
