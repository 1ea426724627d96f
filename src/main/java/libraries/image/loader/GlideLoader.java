/*
 * Loads one image with Glide. It picks a source from the request, sets only the options whose
 * request fields are set, and sends the result into the request's image view. Nothing loads when
 * there is no source or no view.
 */
package libraries.image.loader;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class GlideLoader implements ILoader {
    @SuppressLint("CheckResult")
    @Override
    public void load(ImageLoaderRequest imageLoaderRequest) {
        RequestManager requestManager = GlideApp.with(imageLoaderRequest.getContext());
        // Stays null when the request has neither a resource id nor a URL, and then every later
        // step is skipped.
        RequestBuilder<Drawable> requestBuilder = null;

        if (imageLoaderRequest.getResourceId() != 0) {
            requestBuilder = requestManager.load(imageLoaderRequest.getResourceId());
        }

        // Checked after the resource id, so a non-null URL replaces the resource id when both are
        // set.
        if (imageLoaderRequest.getUrl() != null) {
            requestBuilder = requestManager.load(imageLoaderRequest.getUrl());
        }

        if (requestBuilder != null) {
            // Each option call changes this object itself, so the returned values are not kept.
            RequestOptions requestOptions = new RequestOptions();
            if (imageLoaderRequest.getPlaceHolder() != 0)
                requestOptions.placeholder(imageLoaderRequest.getPlaceHolder());

            if (imageLoaderRequest.getErrorHolder() != 0)
                requestOptions.error(imageLoaderRequest.getErrorHolder());

            if (imageLoaderRequest.isCenterCrop())
                requestOptions.centerCrop();

            // Size is forced only when both sides are nonzero. Width 300 with height 0 keeps
            // Glide's own sizing.
            if (imageLoaderRequest.getWidth() != 0 && imageLoaderRequest.getHeight() != 0) {
                requestOptions.override(imageLoaderRequest.getWidth(), imageLoaderRequest.getHeight());
            }
            if (imageLoaderRequest.getTransformations() != null && !imageLoaderRequest.getTransformations().isEmpty()) {
                // The array is sized to the list so that toArray fills it in place. Its elements
                // reach transform in list order.
                Transformation<Bitmap>[] transformations = new Transformation[imageLoaderRequest.getTransformations().size()];
                requestOptions.transform(imageLoaderRequest.getTransformations().toArray(transformations));
            }
            // Without a view, the builder and options are built and then dropped, so no load
            // starts.
            if (imageLoaderRequest.getImageView() != null) {
                requestOptions.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                requestBuilder.apply(requestOptions).into(imageLoaderRequest.getImageView());
            }
        }
    }
}
