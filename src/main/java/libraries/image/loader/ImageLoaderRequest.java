/*
 * Holds everything needed to load one image: the source as a URL or resource id, placeholder and
 * error resources, a center-crop flag, a target size, bitmap transformations and the target
 * ImageView. Setters are package-private, so only code in this package, such as
 * ImageLoaderRequestBuilder, fills it in. Getters are public for whatever performs the load.
 */
package libraries.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.load.Transformation;

import java.util.ArrayList;
import java.util.List;

/**
 * One image to load: its source (a URL or a resource id), its holders, size and transformations,
 * and the view it goes into. Built by ImageLoaderRequestBuilder.
 */
public class ImageLoaderRequest {

    private final Context context;
    /**
     * Int fields left unset stay 0 and centerCrop stays false; no setter here checks its value.
     */
    private int resourceId;
    private String url;
    private int placeHolder;
    private int errorHolder;
    private boolean centerCrop;
    private int width;
    private int height;
    /**
     * Created once and never replaced. getTransformations returns this live list, and the builder
     * adds to it through that reference.
     */
    private final List<Transformation<Bitmap>> transformations = new ArrayList<>();
    private ImageView imageView;

    ImageLoaderRequest(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public int getResourceId() {
        return resourceId;
    }

    void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public String getUrl() {
        return url;
    }

    void setUrl(String url) {
        this.url = url;
    }

    public int getPlaceHolder() {
        return placeHolder;
    }

    void setPlaceHolder(int placeHolder) {
        this.placeHolder = placeHolder;
    }

    public int getErrorHolder() {
        return errorHolder;
    }

    void setErrorHolder(int errorHolder) {
        this.errorHolder = errorHolder;
    }

    public boolean isCenterCrop() {
        return centerCrop;
    }

    void setCenterCrop(boolean centerCrop) {
        this.centerCrop = centerCrop;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public List<Transformation<Bitmap>> getTransformations() {
        return transformations;
    }

    public ImageView getImageView() {
        return imageView;
    }

    void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }
}
