/*
 * Loads seven typefaces from the fonts folder in assets once, in the private constructor the first
 * time getInstance runs, and then hands them out by file name. getTypeFace compares the given name
 * with the same file-name constants used to build the asset paths and logs the choice. It falls
 * back to the book face when the name is empty, null or unknown. BaseApplication.appContext has to
 * be set before the first getInstance call, because the constructor reads assets through it.
 */
package iCode.utility;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;

import com.application.BaseApplication;

public class FontManager {

    /**
     * File names under fonts/ in assets. They double as the keys that callers pass to getTypeFace,
     * so renaming one changes both the asset path and the accepted key.
     */
    private static final String GOTHAM_BOOK = "Gotham_Book.otf";
    private static final String GOTHAM_LIGHT = "Gotham_Light.otf";
    private static final String GOTHAM_MEDIUM = "Gotham_Medium.otf";
    private static final String GOTHAM_BLACK = "Gotham_Black.otf";
    private static final String GOTHAM_BOLD = "Gotham_Bold.otf";
    private static final String GOTHAM_THIN = "Gotham_Thin.otf";
    private static final String GOTHAM_BOOKITA = "Gotham_BookIta.otf";

    /**
     * Created lazily by getInstance and then reused, so the font files are read from assets only
     * once while the static lives.
     */
    private static FontManager fontManager;

    private Typeface gothamBookTypeface = null;
    private Typeface gothamLightTypeface = null;
    private Typeface gothamMediumTypeface = null;
    private Typeface gothamBlackTypeface = null;
    private Typeface gothamBoldTypeface = null;
    private Typeface gothamThinTypeface = null;
    private Typeface gothamBookItaTypeface = null;

    public static FontManager getInstance() {
        if (fontManager == null) {
            fontManager = new FontManager();
        }
        return fontManager;
    }

    /**
     * Each createFromAsset call builds its path from the constant; for example, GOTHAM_BOLD
     * becomes fonts/Gotham_Bold.otf.
     */
    private FontManager() {
        gothamBookTypeface = Typeface.createFromAsset(BaseApplication.appContext.getAssets(), "fonts/" + GOTHAM_BOOK);
        gothamLightTypeface = Typeface.createFromAsset(BaseApplication.appContext.getAssets(), "fonts/" + GOTHAM_LIGHT);
        gothamMediumTypeface = Typeface.createFromAsset(BaseApplication.appContext.getAssets(), "fonts/" + GOTHAM_MEDIUM);
        gothamBlackTypeface = Typeface.createFromAsset(BaseApplication.appContext.getAssets(), "fonts/" + GOTHAM_BLACK);
        gothamBoldTypeface = Typeface.createFromAsset(BaseApplication.appContext.getAssets(), "fonts/" + GOTHAM_BOLD);
        gothamThinTypeface = Typeface.createFromAsset(BaseApplication.appContext.getAssets(), "fonts/" + GOTHAM_THIN);
        gothamBookItaTypeface = Typeface.createFromAsset(BaseApplication.appContext.getAssets(), "fonts/" + GOTHAM_BOOKITA);
    }

    public Typeface getTypeFace(String name) {
        Log.i("FONTTYPE", "Name: " + name);
        // The isEmpty check guards the switch, since switching on a null string throws a
        // NullPointerException.
        if (!TextUtils.isEmpty(name)) {
            switch (name) {
                case GOTHAM_BOOK:
                    Log.i("FONTTYPE", "GOTHAM_BOOK");
                    return gothamBookTypeface;
                case GOTHAM_LIGHT:
                    Log.i("FONTTYPE", "GOTHAM_LIGHT");
                    return gothamLightTypeface;
                case GOTHAM_MEDIUM:
                    Log.i("FONTTYPE", "GOTHAM_MEDIUM");
                    return gothamMediumTypeface;
                case GOTHAM_BLACK:
                    Log.i("FONTTYPE", "GOTHAM_BLACK");
                    return gothamBlackTypeface;
                case GOTHAM_BOLD:
                    Log.i("FONTTYPE", "GOTHAM_BOLD");
                    return gothamBoldTypeface;
                case GOTHAM_THIN:
                    Log.i("FONTTYPE", "GOTHAM_THIN");
                    return gothamThinTypeface;
                case GOTHAM_BOOKITA:
                    Log.i("FONTTYPE", "GOTHAM_BOOKITA");
                    return gothamBookItaTypeface;
            }
        }
        // Reached for an empty name or one matching no constant; for example, "Gotham_bold.otf"
        // differs in case and gets the book face.
        return gothamBookTypeface;
    }
}
