/*
 * Both getField overloads share one reflective path, and every failure there goes through logError
 * without a stack trace.
 */
package app.util;

import android.util.Log;

import java.lang.reflect.Field;

/**
 * Reads private fields of framework objects by name. A field that can't be read gives the fallback,
 * or null where none is given.
 */
public class ReflectUtil {
    private static final String TAG = ReflectUtil.class.getSimpleName();

    public static Object getField(Object object, String name) {
        // With a null fallback, a failed read and a field that holds null give the same result.
        return getField(object, name, null);
    }

    public static Object getField(Object object, String name, Object fallback) {
        try {
            // Only fields declared on the object's runtime class are found, so an inherited one
            // yields the fallback; a null object also throws inside the try and yields it.
            Field field = object.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(object);
        } catch (Exception e) {
            logError(e, false);
            return fallback;
        }
    }

    /**
     * Logs the throwable's text, with its stack trace only when asked.
     */
    public static void logError(Throwable throwable, boolean withStackTrace) {
        if (withStackTrace) {
            // The message is the throwable's toString: class name, then message.
            Log.e(TAG, String.valueOf(throwable), throwable);
        } else {
            Log.e(TAG, String.valueOf(throwable));
        }
    }
}
