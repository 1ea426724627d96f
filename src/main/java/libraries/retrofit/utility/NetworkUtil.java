/*
 * Reports whether the device's active network is connected and is either Wi-Fi or mobile data,
 * using the connectivity service reached through the shared application context.
 */
package libraries.retrofit.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.application.BaseApplication;

/*NetworkUtil class is used to check internet connectivity*/

public class NetworkUtil {

    /*called to check internet connection*/
    public static boolean isInternetAvailable() {
        // BaseApplication.appContext must already be set, or this line throws.
        ConnectivityManager conMgr = (ConnectivityManager) BaseApplication.appContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            boolean isWiFi = netInfo.getType() == ConnectivityManager.TYPE_WIFI;
            boolean isMobile = netInfo.getType() == ConnectivityManager.TYPE_MOBILE;

            // Any other connected type, such as Ethernet, still returns false.
            return isWiFi || isMobile;
        } else {
            return false;
        }
    }
}
