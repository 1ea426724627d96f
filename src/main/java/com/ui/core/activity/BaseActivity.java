package com.ui.core.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.river.comics.us.R;
import com.ui.core.IBaseView;

import iCode.android.IActivity;
import iCode.utility.ToolbarUtils;
import libraries.retrofit.RestError;

/**
 * Base of the app's activities. A subclass sets its layout and binds it before calling
 * super.onCreate; this then takes the layout's toolbar as the action bar and runs setUpUI and
 * attachEventListeners. Screens are fragments shown in the container that getMainContainerId names.
 */
public abstract class BaseActivity extends IActivity implements IBaseView {

    private Toolbar toolbar;
    private ProgressBar progressBar;

    public abstract void setUpUI();

    public abstract void attachEventListeners();

    public abstract int getMainContainerId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // Screens set the toolbar's title themselves (ToolbarUtils); the window's is not shown.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        setUpUI();
        attachEventListeners();
    }

    public Toolbar getToolBar() {
        return toolbar;
    }

    /**
     * Takes the toolbar back to a bare bar: no navigation icon, logo, search field or title.
     */
    public void resetToolbar() {
        if (toolbar != null) {
            toolbar.setNavigationIcon(null);
            toolbar.setNavigationOnClickListener(null);
            ToolbarUtils.setTitle(toolbar, null);
        }
    }

    /**
     * Replaces the container's screen; with addToBackStack, back returns to the one before.
     */
    public void showFragment(Fragment fragment, boolean addToBackStack) {
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(getMainContainerId(), fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    @Override
    public void showToastMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * A spinner over the whole window, made on first use.
     */
    @Override
    public void setProgressBar(boolean show) {
        if (progressBar == null) {
            progressBar = new ProgressBar(this);
            ViewGroup content = findViewById(android.R.id.content);
            content.addView(progressBar, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void processErrorWithToast(RestError restError) {
        setProgressBar(false);
        showToastMessage(getString(R.string.something_went_wrong_please_try_again));
    }
}
