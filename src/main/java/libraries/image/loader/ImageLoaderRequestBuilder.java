/*
 * Collects a URL, size, placeholder, error image, center crop and transformations into one
 * ImageLoaderRequest through chained calls, each of which returns the same builder. into sets the
 * target view and hands the request to a new GlideLoader, so it comes last and ends the chain.
 */
package libraries.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.load.Transformation;

/**
 * Fluent builder of an ImageLoaderRequest; into(ImageView) runs it through Glide, the loader
 * whose transformations the callers hand in.
 */
public class ImageLoaderRequestBuilder {

    private final ImageLoaderRequest request;

    public ImageLoaderRequestBuilder(Context context) {
        request = new ImageLoaderRequest(context);
    }

    public ImageLoaderRequestBuilder load(String url) {
        request.setUrl(url);
        return this;
    }

    public ImageLoaderRequestBuilder resize(int width, int height) {
        request.setSize(width, height);
        return this;
    }

    public ImageLoaderRequestBuilder placeHolder(int placeHolder) {
        request.setPlaceHolder(placeHolder);
        return this;
    }

    public ImageLoaderRequestBuilder errorHolder(int errorHolder) {
        request.setErrorHolder(errorHolder);
        return this;
    }

    public ImageLoaderRequestBuilder centerCrop() {
        request.setCenterCrop(true);
        return this;
    }

    /**
     * Transformations are appended in call order, and adding the same one twice keeps both.
     */
    public ImageLoaderRequestBuilder addTransformation(Transformation<Bitmap> transformation) {
        request.getTransformations().add(transformation);
        return this;
    }

    public void into(ImageView imageView) {
        request.setImageView(imageView);
        // The builder keeps its request, so calling into again loads once more with all settings
        // made so far.
        new GlideLoader().load(request);
    }
}
