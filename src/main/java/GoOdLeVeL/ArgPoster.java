/*
 * Starts the intent from the activity, adding no flags of its own.
 */
package GoOdLeVeL;

import android.app.Activity;
import android.content.Intent;

public class ArgPoster {
    public static void startActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
