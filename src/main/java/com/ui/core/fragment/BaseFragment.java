/*
 * Base for the app's fragments: it fixes the setup order once the view exists, and it sends
 * toasts, the progress spinner and generic error handling through the host activity.
 */
package com.ui.core.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.river.comics.us.R;
import com.ui.core.IBaseView;
import com.ui.core.activity.BaseActivity;

import libraries.retrofit.RestError;

/**
 * Base of the app's screens. Once the view exists it runs setupToolbar, setUpUI and
 * attachEventListeners, in that order. The toolbar and the progress spinner are the host
 * activity's.
 */
public abstract class BaseFragment extends Fragment implements IBaseView {

    public abstract void setupToolbar();

    public abstract void setUpUI();

    public abstract void attachEventListeners();

    public abstract String getName();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Later steps can rely on what setupToolbar caches, such as the host activity that the
        // login and sign-up screens store there.
        super.onViewCreated(view, savedInstanceState);
        setupToolbar();
        setUpUI();
        attachEventListeners();
    }

    public Activity getLifecycleActivity() {
        return getActivity();
    }

    public Toolbar getToolbar() {
        // requireActivity throws while the fragment is detached, and the cast fails unless the
        // host is a BaseActivity.
        return ((BaseActivity) requireActivity()).getToolBar();
    }

    @Override
    public void showToastMessage(String message) {
        // A detached fragment has no activity to show a toast in, so the message is dropped.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setProgressBar(boolean show) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setProgressBar(show);
        }
    }

    @Override
    public void processErrorWithToast(RestError restError) {
        // The error's details go unused: the spinner is hidden and one generic message is shown.
        setProgressBar(false);
        showToastMessage(getString(R.string.something_went_wrong_please_try_again));
    }
}
