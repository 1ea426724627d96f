/*
 * Gives the screen width in pixels and converts dp to pixels with rounding; for example, 16 dp at
 * density 2.75 gives 44.
 */
package iCode.utility;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen sizes in pixels.
 */
public class ScreenUtility {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int dpToPx(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
