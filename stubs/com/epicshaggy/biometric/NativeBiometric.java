// Stand-in for the Capacitor native biometric plugin: a plugin class, registered with the bridge and nothing more.
package com.epicshaggy.biometric;

import com.getcapacitor.Plugin;

public class NativeBiometric extends Plugin {
}
