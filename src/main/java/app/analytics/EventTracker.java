/*
 * Both methods log at info level under the tag EventTracker, the class's simple name, which tests
 * count to find sent events; a null field prints as null.
 */
package app.analytics;

import android.util.Log;

/**
 * The analytics server is out of reach, so each event is written to the log with its fields.
 */
public class EventTracker {
    private static final String TAG = EventTracker.class.getSimpleName();

    public static void sendEvent(String id, String category, String action) {
        Log.i(TAG, "event id=" + id + " category=" + category + " action=" + action);
    }

    public static void setEvent(String category, String action, String label) {
        Log.i(TAG, "event category=" + category + " action=" + action + " label=" + label);
    }
}
