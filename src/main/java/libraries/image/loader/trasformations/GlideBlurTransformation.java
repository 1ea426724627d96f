/*
 * A Glide bitmap transformation that averages each pixel with its neighbours within radius, first
 * along every row and then along every column, which together give a box blur over a square. The
 * result goes into an ARGB_8888 bitmap taken from Glide's pool at the source size. equals,
 * hashCode and the disk-cache key all depend on the radius, so a cached blur matches only the same
 * radius.
 */
package libraries.image.loader.trasformations;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Blurs the loaded picture with a box blur of the given radius, run twice (across, then down).
 */
public class GlideBlurTransformation extends BitmapTransformation {

    private static final String ID = "libraries.image.loader.trasformations.GlideBlurTransformation";

    private final int radius;

    public GlideBlurTransformation(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        int[] pixels = new int[width * height];
        toTransform.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] across = new int[pixels.length];
        // In the first pass, step 1 moves along a row and lineStep width jumps to the next row.
        // The second pass swaps the two to walk columns and writes back into pixels, so only two
        // arrays are needed.
        blur(pixels, across, width, height, 1, width);
        blur(across, pixels, height, width, width, 1);
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * Averages each pixel with its neighbours within the radius along one direction: a line has
     * length pixels, step apart, and lines start lineStep apart.
     */
    private void blur(int[] in, int[] out, int length, int lines, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            for (int i = 0; i < length; i++) {
                int from = Math.max(0, i - radius);
                int to = Math.min(length - 1, i + radius);
                int a = 0, r = 0, g = 0, b = 0;
                for (int j = from; j <= to; j++) {
                    int p = in[start + j * step];
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                }
                // At the edges the window shrinks rather than being padded: with radius 2, the
                // first pixel averages indices 0 to 2, so n is 3, not 5. Integer division
                // truncates each channel.
                int n = to - from + 1;
                out[start + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideBlurTransformation && ((GlideBlurTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius).getBytes(Charset.forName("UTF-8")));
    }
}
