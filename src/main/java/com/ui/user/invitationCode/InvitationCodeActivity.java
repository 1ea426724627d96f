/*
 * Hosts the invitation-code flow in one container. On creation it inflates the register layout,
 * binds views and shows the code-entry screen. It exposes three show methods that the fragments
 * call to swap screens. The entry screen passes false to showFragment, while the other two pass
 * true.
 */
package com.ui.user.invitationCode;

import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.river.comics.us.R;
import com.ui.core.activity.BaseActivity;
import com.ui.user.invitationCode.enterInvitationCode.EnterInvitationCodeFragment;
import com.ui.user.invitationCode.getInvitationCode.GetInvitationCodeFragment;
import com.ui.user.register.profile.ProfileFragment;

public class InvitationCodeActivity  extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout and view binding are set up before super.onCreate, so both are in place when
        // the base class runs its own creation steps.
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        showEnterInvitationCodeFragment();
    }
    public void showEnterInvitationCodeFragment() {
        showFragment(EnterInvitationCodeFragment.newInstance(), false);
    }
    public void showGetInvitationCodeFragment() {
        showFragment(GetInvitationCodeFragment.newInstance(), true);
    }
    public void showProfileFragment() {
        showFragment(ProfileFragment.newInstance(), true);
    }

    @Override
    public void setUpUI() {

    }

    @Override
    public void attachEventListeners() {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public int getMainContainerId() {
        return R.id.a_container;
    }
}
