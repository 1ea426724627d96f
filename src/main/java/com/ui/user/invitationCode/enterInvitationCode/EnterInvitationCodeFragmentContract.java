/*
 * Pairs the code-entry screen with its presenter. The presenter verifies or loads a code, and the
 * view receives success, failure or the code to display.
 */
package com.ui.user.invitationCode.enterInvitationCode;

import com.ui.core.IBasePresenter;
import com.ui.core.IBaseView;

interface EnterInvitationCodeFragmentContract {

    interface View extends IBaseView {

        void applyInvitationCodeSuccessfully(String message);

        void applyInvitationCodeFail(String message);

        void showInvitationCode(String code);
    }

    public interface Presenter extends IBasePresenter<View> {

        void applyInvitationCode(String code);

        void getInvitationCode();

    }
}
