// Stand-in for Google Sign-In (a sign-in service that cannot be reached here): silent sign-in
// succeeds at once, without network, with an account id that is stable for this device (made from
// its ANDROID_ID); signing out has nothing to end. Task is the real Google Play services one.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.provider.Settings;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class GoogleSignInClient {

    private final Context context;

    GoogleSignInClient(Context context) {
        this.context = context;
    }

    public Task<GoogleSignInAccount> silentSignIn() {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        UUID uuid = UUID.nameUUIDFromBytes(("google/" + androidId).getBytes(StandardCharsets.UTF_8));
        return Tasks.forResult(new GoogleSignInAccount(Long.toUnsignedString(uuid.getMostSignificantBits() >>> 4)));
    }

    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
