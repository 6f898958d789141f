/*
 * Hands the plugin classes, in the list's order, to the bridge activity's own registerPlugins.
 */
package GoOdLeVeL;

import com.getcapacitor.BridgeActivity;
import com.getcapacitor.Plugin;

import java.util.List;

public class ArgDispatcher {
    public static void registerPlugins(BridgeActivity activity, List<Class<? extends Plugin>> plugins) {
        activity.registerPlugins(plugins);
    }
}
