// Stand-in for Capacitor core: the plugin base class, with nothing of its own.
package com.getcapacitor;

public class Plugin {
}
