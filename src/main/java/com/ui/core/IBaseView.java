/*
 * Lets a presenter reach the screen's context, toggle its progress indicator, and report messages
 * or request errors as toasts.
 */
package com.ui.core;

import android.content.Context;

import libraries.retrofit.RestError;

/**
 * What every screen offers its presenter.
 */
public interface IBaseView {

    Context getContext();

    void setProgressBar(boolean show);

    void showToastMessage(String message);

    void processErrorWithToast(RestError restError);
}
