/*
 * Starts the intent from the activity, just as ArgPoster does.
 */
package GoOdLeVeL;

import android.app.Activity;
import android.content.Intent;

public class ArgSetter {
    public static void startActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
