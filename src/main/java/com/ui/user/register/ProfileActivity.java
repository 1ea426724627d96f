package com.ui.user.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.data.Injection;
import com.river.comics.us.R;
import com.ui.core.activity.BaseActivity;
import com.ui.home.HomeActivity;
import com.ui.user.login.LoginActivity;
import com.ui.user.register.profile.ProfileFragment;
import com.ui.user.register.signUp.SignUpFragment;
import com.ui.user.register.termsAndCondition.TermsAndConditionsFragment;

/**
 * Opened once an invitation code is verified: the new user signs up with email and password, then
 * fills in the profile, which needs the stored user that signing up leaves.
 */
public class ProfileActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            showSignUpFragment();
        }
    }

    public void showSignUpFragment() {
        showFragment(SignUpFragment.newInstance(), false);
    }

    public void showProfileFragment() {
        showFragment(ProfileFragment.newInstance(), false);
    }

    public void showTermsAndConditionsFragment() {
        showFragment(TermsAndConditionsFragment.newInstance(), true);
    }

    /**
     * Leaves sign-up unfinished: the session that signing up stored ends, and login starts over.
     */
    public void showLoginActivity() {
        Injection.provideDataRepository().removeData();
        finish();
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void showHomeActivity() {
        finish();
        Intent intent = new Intent(this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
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
