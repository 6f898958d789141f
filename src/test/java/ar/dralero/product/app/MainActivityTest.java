/*
 * Checks MainActivity's start-up: the font scale it forces, the plugins it hands to the Capacitor
 * bridge, and whether it opens the warning screen for the installed WebView package's version.
 */
package ar.dralero.product.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.capacitorjs.plugins.app.AppPlugin;
import com.capacitorjs.plugins.browser.BrowserPlugin;
import com.capacitorjs.plugins.device.DevicePlugin;
import com.capacitorjs.plugins.filesystem.FilesystemPlugin;
import com.capacitorjs.plugins.network.NetworkPlugin;
import com.capacitorjs.plugins.pushnotifications.PushNotificationsPlugin;
import com.capacitorjs.plugins.share.SharePlugin;
import com.epicshaggy.biometric.NativeBiometric;
import com.getcapacitor.Plugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.strings.StringResolver;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void installWebView(String versionName) {
        PackageInfo webView = new PackageInfo();
        // Installed under the key 35233, which resolve returns unchanged.
        webView.packageName = StringResolver.resolve("35233");
        webView.versionName = versionName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(webView);
    }

    private static Intent startedBy(MainActivity activity) {
        // The first intent the activity started, or null if it started none.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startPinsTheFontScaleAndHandsTheEightPluginsToTheBridge() {
        // The system font scale is 2 before start, so a result of 1 can only come from
        // MainActivity's own override.
        RuntimeEnvironment.setFontScale(2.0f);
        MainActivity activity = start();

        assertEquals(1.0f, activity.getResources().getConfiguration().fontScale, 0f);
        List<Class<?>> plugins = new ArrayList<>();
        for (Plugin plugin : activity.getPlugins()) {
            plugins.add(plugin.getClass());
        }
        // List equality also checks order, so registering the same plugins in another order would
        // fail this test.
        assertEquals(Arrays.asList(AppPlugin.class, BrowserPlugin.class, SharePlugin.class, DevicePlugin.class,
                NetworkPlugin.class, PushNotificationsPlugin.class, FilesystemPlugin.class, NativeBiometric.class),
                plugins);
    }

    @Test
    public void webViewBelowVersion60OpensTheWarningScreen() {
        // Version name 59 opens the warning screen, while 60 in the next test does not.
        installWebView("59");

        assertEquals(InvalidWebViewActivity.class.getName(), startedBy(start()).getComponent().getClassName());
    }

    @Test
    public void webViewVersion60OpensNothing() {
        installWebView("60");

        // At 60 nothing is started at all.
        assertNull(startedBy(start()));
    }

    @Test
    public void missingWebViewOpensTheWarningScreen() {
        // With no package installed under that key, the warning screen opens just as for an old
        // version.
        assertEquals(InvalidWebViewActivity.class.getName(), startedBy(start()).getComponent().getClassName());
    }
}
