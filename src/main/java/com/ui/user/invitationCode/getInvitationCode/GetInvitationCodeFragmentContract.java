/*
 * Pairs the request-code screen with its presenter. The presenter takes an email, and the view
 * receives the server's success or failure message.
 */
package com.ui.user.invitationCode.getInvitationCode;

import com.ui.core.IBasePresenter;
import com.ui.core.IBaseView;

interface GetInvitationCodeFragmentContract {

    interface View extends IBaseView {

        void getInvitationCodeSuccessfully(String message);

        void getInvitationCodeFail(String message);

    }

    public interface Presenter extends IBasePresenter<View> {

        void getInvitationCode(String email);

    }
}
