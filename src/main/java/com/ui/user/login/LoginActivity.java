package com.ui.user.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.river.comics.us.R;
import com.ui.core.activity.BaseActivity;
import com.ui.home.HomeActivity;
import com.ui.user.login.login.LoginFragment;

/**
 * Hosts the login screen; it is opened from the drawer and from the actions that need a login.
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            showFragment(LoginFragment.newInstance(), false);
        }
    }

    /**
     * Home is rebuilt, so it shows the new session (or the guest's).
     */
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
