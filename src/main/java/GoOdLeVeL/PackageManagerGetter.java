/*
 * Returns the PackageManager of whatever context is passed, application or activity.
 */
package GoOdLeVeL;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageManagerGetter {
    public static PackageManager getPackageManager(Context context) {
        return context.getPackageManager();
    }
}
