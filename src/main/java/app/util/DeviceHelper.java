/*
 * Compares SDK_INT with API levels 26 (O), 29 (Q) and 33 (TIRAMISU); a level-29 device passes only
 * the first two.
 */
package app.util;

import android.os.Build;

public class DeviceHelper {
    public static boolean isApiAtLeastO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean isApiAtLeastQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean isApiAtLeastT() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }
}
