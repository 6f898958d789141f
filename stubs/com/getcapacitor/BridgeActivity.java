// Stand-in for Capacitor core: the bridge is not rebuilt here. It keeps the plugin classes handed
// to registerPlugins; on create it makes one instance of each and shows a WebView as its content.
package com.getcapacitor;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class BridgeActivity extends AppCompatActivity {
    private final List<Class<? extends Plugin>> initialPlugins = new ArrayList<>();
    private final List<Plugin> plugins = new ArrayList<>();

    public void registerPlugins(List<Class<? extends Plugin>> pluginClasses) {
        initialPlugins.addAll(pluginClasses);
    }

    public List<Plugin> getPlugins() {
        return plugins;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (Class<? extends Plugin> pluginClass : initialPlugins) {
            try {
                plugins.add(pluginClass.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        // The WebView is never given a page here, unlike Capacitor, which loads the app's bundled
        // web content into it.
        setContentView(new WebView(this));
    }
}
