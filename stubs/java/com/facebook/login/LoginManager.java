// Stand-in for Facebook Login (a sign-in service that cannot be reached here): logging in succeeds
// without network, on the main thread, with a user id that is stable for this device (made from its
// ANDROID_ID); no Facebook session exists on this host, so logging out has nothing to end.
package com.facebook.login;

import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.UUID;

public class LoginManager {

    private static LoginManager instance;

    private FacebookCallback<LoginResult> callback;

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logIn(Fragment fragment, Collection<String> permissions) {
        String androidId = Settings.Secure.getString(fragment.requireContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        UUID uuid = UUID.nameUUIDFromBytes(("facebook/" + androidId).getBytes(StandardCharsets.UTF_8));
        LoginResult result = new LoginResult(new AccessToken(Long.toString(uuid.getLeastSignificantBits() >>> 14)));
        FacebookCallback<LoginResult> target = callback;
        new Handler(Looper.getMainLooper()).post(() -> target.onSuccess(result));
    }

    public void logOut() {
    }
}
