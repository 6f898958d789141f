/*
 * Static hooks called with each activity; the front activity is shared with this package through
 * one static field.
 */
package app.lifecycle;

import android.app.Activity;
import android.os.Bundle;

import app.debug.DebugBuildReporter;

/**
 * Keeps the activity in front: set on resume, cleared when that activity pauses. Each create is
 * handed to the debug-build report.
 */
public class ActivityTracker {
    /**
     * Null whenever no activity is in front.
     */
    static Activity currentActivity;

    public static void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        DebugBuildReporter.reportIfDebuggable(activity);
    }

    public static void onActivityPaused(Activity activity) {
        // Compared by identity, so a late pause of an older activity, arriving after a newer one
        // resumed, leaves the newer one in place.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    public static void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }
}
