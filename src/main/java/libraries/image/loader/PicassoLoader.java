package libraries.image.loader;

import android.annotation.SuppressLint;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Picasso-backed loader that uses the shared instance returned by Picasso.get().
 */
public class PicassoLoader implements ILoader {

    /**
     * Each load sets both fields afresh.
     */
    private Picasso picasso = null;
    private RequestCreator requestCreator = null;

    @SuppressLint("CheckResult")
    @Override
    public void load(ImageLoaderRequest imageLoaderRequest) {
        picasso = Picasso.get();

        if (imageLoaderRequest.getResourceId() != 0) {
            requestCreator = picasso.load(imageLoaderRequest.getResourceId());
        }

        // A non-null URL takes precedence over the resource id when both are set. With neither,
        // Picasso gets the null URL, which starts no request and shows only the placeholder.
        if (imageLoaderRequest.getUrl() != null || imageLoaderRequest.getResourceId() == 0) {
            requestCreator = picasso.load(imageLoaderRequest.getUrl());
        }

        if (imageLoaderRequest.getPlaceHolder() != 0)
            requestCreator.placeholder(imageLoaderRequest.getPlaceHolder());

        if (imageLoaderRequest.getErrorHolder() != 0)
            requestCreator.error(imageLoaderRequest.getErrorHolder());

        if (imageLoaderRequest.isCenterCrop())
            requestCreator.centerCrop();

        // Resizing needs both dimensions, so if either one is zero the resize is skipped.
        if (imageLoaderRequest.getWidth() != 0 && imageLoaderRequest.getHeight() != 0) {
            requestCreator.resize(imageLoaderRequest.getWidth(),imageLoaderRequest.getHeight());
        }

        // Without an image view the creator is configured but never started.
        if (imageLoaderRequest.getImageView() != null) {
            requestCreator.into(imageLoaderRequest.getImageView());
        }

    }

}
