package ar.dralero.product.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startPinsFontScaleAndRegistersThePlugins() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(1.0f, activity.getResources().getConfiguration().fontScale, 0f);
        assertEquals(8, activity.getPlugins().size());
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        System.out.println("next: " + next);
    }
}
