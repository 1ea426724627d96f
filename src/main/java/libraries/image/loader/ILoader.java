package libraries.image.loader;

/**
 * Contract for any image loader: one call takes a request and loads it.
 */
public interface ILoader {
    void load(ImageLoaderRequest imageLoaderRequest);
}
