/*
 * Lazily created singleton that reports device details: the secure Android ID, read through the
 * application context and logged, the build model and brand, and a fixed package name.
 */
package iCode.utility;

import android.provider.Settings;
import android.util.Log;

import com.application.BaseApplication;

public class SystemUtility {
    private static SystemUtility systemUtility = null;

    public static SystemUtility getInstance() {
        if (systemUtility == null) {
            systemUtility = new SystemUtility();
        }
        return systemUtility;
    }

    public String getDeviceId() {
        String deviceId = Settings.Secure.getString(BaseApplication.appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.i("deviceId", "deviceId->" + deviceId);
        return deviceId;
    }

    public String getModel() {
        return android.os.Build.MODEL;
    }

    public String getBrand() {
        return android.os.Build.BRAND;
    }

    /**
     * Returns a string literal rather than the running package's name from the context.
     */
    public String getPackageName() {
        return "com.river.comics.us";
    }
}
