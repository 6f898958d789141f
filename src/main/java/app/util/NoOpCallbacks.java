/*
 * Three callback methods, each with an empty body, for subclasses to override.
 */
package app.util;

public class NoOpCallbacks {
    public void onStart() {}
    public void onStop() {}
    public void onReset() {}
}
