// Stand-in for the Capacitor plugins: a plugin class, registered with the bridge and nothing more.
package com.capacitorjs.plugins.share;

import com.getcapacitor.Plugin;

public class SharePlugin extends Plugin {
}
