/*
 * Wraps one private SharedPreferences file, named by the app_name string resource, behind typed
 * get and put methods on a lazily created singleton. The constructor stores the application
 * context in a static field, and every accessor reopens the preferences through
 * getSharedPreferences before it reads or writes. Writes use apply, which updates the in-memory
 * values at once and saves to disk in the background.
 */
package iCode.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.application.BaseApplication;
import com.river.comics.us.R;

import java.util.HashSet;
import java.util.Set;

public class PrefHelper {
    private static PrefHelper instance = null;
    /**
     * Set in the private constructor, so it stays null until getInstance has run once.
     */
    private static Context context;

    public static PrefHelper getInstance() {
        if (instance == null) {
            instance = new PrefHelper();
        }
        return instance;
    }

    private PrefHelper() {
        context = BaseApplication.appContext.getApplicationContext();
    }

    /**
     * Each getter returns the given default when the key is missing. SharedPreferences throws
     * ClassCastException if the key holds a value of another type.
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        return getSharedPreferences(context).getBoolean(key, defaultValue);
    }

    public float getFloat(String key, float defaultValue) {
        return getSharedPreferences(context).getFloat(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return getSharedPreferences(context).getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return getSharedPreferences(context).getLong(key, defaultValue);
    }

    public SharedPreferences getSharedPreferences(Context context) {
        TextUtils.isEmpty(context.getString(R.string.app_name));
        PreferenceManager.getDefaultSharedPreferences(context);
        // Always the preferences file named after the app, read through the application context
        return PrefHelper.context.getSharedPreferences(PrefHelper.context.getString(R.string.app_name),
                Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return getSharedPreferences(context).getString(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        getSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    public void putFloat(String key, float value) {
        getSharedPreferences(context).edit().putFloat(key, value).apply();
    }

    public void putInt(String key, int value) {
        getSharedPreferences(context).edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        getSharedPreferences(context).edit().putLong(key, value).apply();
    }

    public void putString(String key, String value) {
        getSharedPreferences(context).edit().putString(key, value).apply();
    }

    public void putStringSet(String key, HashSet<String> set) {
        getSharedPreferences(context).edit().putStringSet(key, set).apply();
    }

    /**
     * The given set comes back when the key is absent.
     */
    public Set<String> getStringSet(String key, Set<String> set) {
        return getSharedPreferences(context).getStringSet(key, set);
    }

    public void remove(String key) {
        getSharedPreferences(context).edit().remove(key).apply();
    }

    /**
     * Removes every key in this preferences file, including ones written elsewhere through the
     * same file.
     */
    public void clearAll() {
        getSharedPreferences(context).edit().clear().apply();
    }
}
