/*
 * Looks an id up in the activity's view tree; an absent id gives null.
 */
package GoOdLeVeL;

import android.app.Activity;
import android.view.View;

public class ViewGetter {
    public static View findView(Activity activity, int id) {
        return activity.findViewById(id);
    }
}
