package com.ui.user;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.data.CallbackSubscriber;
import com.river.comics.us.R;
import com.ui.home.HomeActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Consumer;

import libraries.retrofit.RestError;
import testsupport.AppTestBase;

/**
 * What the payment and settings tests share: taps, typing, dialogs and toasts as a person meets
 * them, and server calls made through the app's own repository.
 */
public abstract class AccountTestBase extends AppTestBase {

    /** The view's text, or "" while the screen that holds it is not shown yet. */
    protected static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    protected static void tap(Activity activity, int id) {
        assertNotNull(activity.findViewById(id));
        activity.findViewById(id).performClick();
        waitFor(() -> true);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static Fragment current(FragmentActivity activity) {
        waitFor(() -> true);
        return activity.getSupportFragmentManager().findFragmentById(R.id.a_container);
    }

    /** The dialog on screen now, waiting for one to show. */
    protected static AlertDialog dialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    protected static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    protected static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        waitFor(() -> true);
    }

    /** Waits for a toast with this text. */
    protected static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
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
