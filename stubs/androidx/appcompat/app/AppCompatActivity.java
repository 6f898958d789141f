// Stand-in for AndroidX: AppCompat's activity base, here a plain Activity.
package androidx.appcompat.app;

import android.app.Activity;

/**
 * No AppCompat members such as getSupportActionBar exist here, unlike AndroidX.
 */
public class AppCompatActivity extends Activity {
}
