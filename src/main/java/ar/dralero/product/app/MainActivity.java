package ar.dralero.product.app;

import GoOdLeVeL.ArgInvoker;
import GoOdLeVeL.PackageManagerGetter;
import GoOdLeVeL.ArgSetter;
import GoOdLeVeL.ArgDispatcher;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.capacitorjs.plugins.app.AppPlugin;
import com.capacitorjs.plugins.browser.BrowserPlugin;
import com.capacitorjs.plugins.device.DevicePlugin;
import com.capacitorjs.plugins.filesystem.FilesystemPlugin;
import com.capacitorjs.plugins.network.NetworkPlugin;
import com.capacitorjs.plugins.pushnotifications.PushNotificationsPlugin;
import com.capacitorjs.plugins.share.SharePlugin;
import com.epicshaggy.biometric.NativeBiometric;
import com.getcapacitor.BridgeActivity;
import com.getcapacitor.Plugin;

import java.util.ArrayList;

import app.strings.StringResolver;
import app.lifecycle.ActivityTracker;

public class MainActivity extends BridgeActivity {
    @Override
    protected void attachBaseContext(Context base) {
        // Pin the font scale to 1.0 regardless of the system setting
        Configuration overrideConfig = new Configuration(base.getResources().getConfiguration());
        overrideConfig.fontScale = 1.0f;
        ArgInvoker.applyOverrideConfiguration(this, overrideConfig);
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityTracker.onActivityCreated(this, savedInstanceState);
        // The plugin classes are handed over before super.onCreate runs.
        ArgDispatcher.registerPlugins(this, new ArrayList<Class<? extends Plugin>>() {
            {
                add(AppPlugin.class);
                add(BrowserPlugin.class);
                add(SharePlugin.class);
                add(DevicePlugin.class);
                add(NetworkPlugin.class);
                add(PushNotificationsPlugin.class);
                add(FilesystemPlugin.class);
                add(NativeBiometric.class);
            }
        });
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        ActivityTracker.onActivityPaused(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        ActivityTracker.onActivityResumed(this);
        String tag = StringResolver.resolve("35230");
        PackageManager pm = PackageManagerGetter.getPackageManager(this);
        // Open the warning screen when the package is missing or its major version is below 60
        try {
            String separador = StringResolver.resolve("35231");
            String etiquetaLog = StringResolver.resolve("35232");
            PackageInfo webViewInfo;
            // Both branches apply the same version rule and differ only in which package name key
            // is looked up.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                webViewInfo = pm.getPackageInfo(StringResolver.resolve("35233"), 0);
                Log.d(tag, etiquetaLog + webViewInfo.versionName);
                // Only the first field of versionName, split on the resolved separator, is
                // compared. String.split treats that separator as a regular expression. For
                // example, a first field of 59 starts the warning screen, while 60 or more does
                // not.
                if (Integer.parseInt(webViewInfo.versionName.split(separador)[0]) < 60) {
                    ArgSetter.startActivity(this, new Intent(this, InvalidWebViewActivity.class));
                }
            } else {
                webViewInfo = pm.getPackageInfo(StringResolver.resolve("35234"), 0);
                Log.d(tag, etiquetaLog + webViewInfo.versionName);
                if (Integer.parseInt(webViewInfo.versionName.split(separador)[0]) < 60) {
                    ArgSetter.startActivity(this, new Intent(this, InvalidWebViewActivity.class));
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(tag, StringResolver.resolve("35235"));
            // A missing package is handled the same as an outdated one, so the warning screen is
            // requested in both cases.
            ArgSetter.startActivity(this, new Intent(this, InvalidWebViewActivity.class));
        }
        // The check runs before super.onResume on every path, whether or not the warning screen
        // was started.
        super.onResume();
    }
}
