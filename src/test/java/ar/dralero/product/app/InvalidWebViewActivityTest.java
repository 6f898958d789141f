/*
 * Checks that the warning screen's button starts an intent whose action and data are the keys
 * 35273 and 35274.
 */
package ar.dralero.product.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InvalidWebViewActivityTest {
    @Test
    public void theButtonOpensThePageForThisPlatformVersion() {
        InvalidWebViewActivity activity = Robolectric.buildActivity(InvalidWebViewActivity.class).setup().get();

        activity.findViewById(R.id.button).performClick();

        // Taking the first started intent relies on setup having started none itself.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("35273", opened.getAction());
        assertEquals("35274", opened.getDataString());
    }
}
