/*
 * Checks through Robolectric that DebugBuildReporter sends one analytics event per process, and
 * only for a debuggable build, counting EventTracker log lines by tag.
 */
package app.debug;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import ar.dralero.product.app.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class DebugBuildReporterTest {
    @Before
    public void noEventSentYet() {
        // The sent flag is static and outlives a single test, so it is cleared first or an earlier
        // test's event would suppress this one.
        DebugBuildReporter.eventSent = false;
    }

    private static int eventsLogged() {
        return ShadowLog.getLogsForTag("EventTracker").size();
    }

    @Test
    public void aDebuggableBuildSendsOneEventOnTheFirstCreateOnly() {
        Context app = RuntimeEnvironment.getApplication();
        // Marks the app's own package debuggable in the shadow package manager before any activity
        // is built.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.flags |= ApplicationInfo.FLAG_DEBUGGABLE;

        Robolectric.buildActivity(MainActivity.class).create();
        assertEquals(1, eventsLogged());
        // A second activity create in the same process leaves the count at one.
        Robolectric.buildActivity(MainActivity.class).create();
        assertEquals(1, eventsLogged());
    }

    @Test
    public void aReleaseBuildSendsNoEvent() {
        // The Robolectric app is not debuggable unless flagged, so a create here logs nothing.
        Robolectric.buildActivity(MainActivity.class).create();

        assertEquals(0, eventsLogged());
    }
}
