/*
 * Applies an override configuration, which Android accepts only before the activity's resources
 * are first used.
 */
package GoOdLeVeL;

import android.app.Activity;
import android.content.res.Configuration;

public class ArgInvoker {
    public static void applyOverrideConfiguration(Activity activity, Configuration configuration) {
        activity.applyOverrideConfiguration(configuration);
    }
}
