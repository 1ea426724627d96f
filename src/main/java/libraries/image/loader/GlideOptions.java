package libraries.image.loader;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options type of the app's Glide API (see GlideRequests.setRequestOptions).
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
