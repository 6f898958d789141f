/*
 * Builds LPaint instances by calling, through reflection, an int-taking constructor of a class
 * named by a resolved string. The class and constructor are looked up on first use and cached in
 * static fields; each call then creates a new instance. Errors from the constructor body are
 * unwrapped and rethrown as they are.
 */
package app.reflect;

import com.airbnb.lottie.animation.LPaint;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Create instances of LPaint.
 */
public class PaintFactory {
    private static Class cachedClass;
    private static Constructor cachedConstructor;

    public static LPaint newPaint(final int a1) throws Throwable {
        final Class cls;
        final Constructor met;
        // If the constructor lookup fails after the class is stored, cachedConstructor stays null
        // and the next call repeats the lookup.
        if (cachedClass == null || cachedConstructor == null) {
            final String str1 = StringResolver.resolve("40056");
            try {
                cls = cachedClass = ReflectionUtils.forName(str1);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            // Only a constructor declared on this class with a single primitive int parameter
            // matches.
            met = cls.getDeclaredConstructor(int.class);
            met.setAccessible(true);
            cachedConstructor = met;
        } else {
            cls = cachedClass;
            met = cachedConstructor;
        }
        try {
            // a1 is boxed, e.g. 5 becomes Integer 5, and newInstance unboxes it for the int
            // parameter; the cast needs the created object to be an LPaint.
            Object[] args = new Object[]{a1};
            return (LPaint) met.newInstance(args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
