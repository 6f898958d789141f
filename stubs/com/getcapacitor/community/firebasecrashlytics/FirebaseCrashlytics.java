// Stand-in for the Capacitor Firebase Crashlytics plugin: the bare type, as far as this project uses it.
package com.getcapacitor.community.firebasecrashlytics;

public class FirebaseCrashlytics {
}
