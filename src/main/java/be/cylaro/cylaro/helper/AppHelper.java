package be.cylaro.cylaro.helper;

import android.os.Build;

/**
 * Device facts sent along with the account and version calls.
 */
public class AppHelper {

    /**
     * Sent as the API's "client" field, e.g. "Google Pixel 7".
     */
    public static String getDeviceModel() {
        return String.format("%s %s", Build.MANUFACTURER, Build.MODEL);
    }
}
