package com.ui.user;

import static org.junit.Assert.fail;

import androidx.appcompat.app.AlertDialog;

import com.data.CallbackSubscriber;

import org.robolectric.shadows.ShadowDialog;

import java.util.function.Consumer;

import libraries.retrofit.RestError;
import testsupport.AppTestBase;

/**
 * What the payment and settings tests share: taps, typing, dialogs and toasts as a person meets
 * them, and server calls made through the app's own repository.
 */
public abstract class AccountTestBase extends AppTestBase {

    /** The dialog on screen now, waiting for one to show. */
    protected static AlertDialog dialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Makes one request through the repository and waits for its answer. */
    @SuppressWarnings("unchecked")
    protected static <T> T answer(Consumer<CallbackSubscriber<T>> request) {
        Object[] box = new Object[1];
        boolean[] done = {false};
        request.accept(new CallbackSubscriber<T>() {
            @Override
            public void onSuccess(T data) {
                box[0] = data;
                done[0] = true;
            }

            @Override
            public void onFailure(RestError error) {
                fail("request failed: " + error);
            }
        });
        waitFor(() -> done[0]);
        return (T) box[0];
    }
}
