/*
 * Declares one no-argument callback, onContextSet, for implementing classes.
 */
package app.util;

public interface ContextAware {
    void onContextSet();
}
