// Stand-in for the Capacitor plugins: a plugin class, registered with the bridge and nothing more.
package com.capacitorjs.plugins.pushnotifications;

import com.getcapacitor.Plugin;

public class PushNotificationsPlugin extends Plugin {
}
