package libraries.image.loader;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Entry point of the app's Glide API (in the form Glide's annotation processor generates):
 * request managers come back as GlideRequests.
 */
public final class GlideApp {

    private GlideApp() {
    }

    public static GlideRequests with(Context context) {
        return (GlideRequests) Glide.with(context);
    }
}
