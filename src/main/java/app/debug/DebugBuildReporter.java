/*
 * Sends one analytics event when the app's own package is marked debuggable; a static flag turns
 * later calls into no-ops once the event has gone out.
 */
package app.debug;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.strings.StringResolver;
import app.analytics.EventTracker;

public class DebugBuildReporter {
    static boolean eventSent = false;

    public static void reportIfDebuggable(Context context) {
        if (eventSent) {
            return;
        }

        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
            boolean isDebuggable = (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            if (isDebuggable) {
                // The flag is set before sending, so a send that throws is not retried.
                eventSent = true;
                EventTracker.sendEvent("47f7e8ea1623a0849be22f7f0c891aa5", StringResolver.resolve("70682"), StringResolver.resolve("70683"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup only prints the stack trace and leaves the flag unset, so a later
            // call tries again.
            e.printStackTrace();
        }
    }
}
