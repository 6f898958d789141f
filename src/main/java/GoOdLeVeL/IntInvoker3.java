/*
 * Inflates a layout resource as the activity's whole content view.
 */
package GoOdLeVeL;

import android.app.Activity;

public class IntInvoker3 {
    public static void setContentView(Activity activity, int layoutResId) {
        activity.setContentView(layoutResId);
    }
}
