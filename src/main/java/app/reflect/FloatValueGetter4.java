/*
 * Calls a no-argument method found by reflection on the given object and returns its float result.
 * On first use the class and method names are resolved, the method is found by a public lookup
 * with a declared-method fallback up the superclass chain, and both are cached in static fields.
 * The target's own exception is unwrapped and passed on through the throws Throwable clause.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Invokes a float-returning method without arguments.
 */
public class FloatValueGetter4 {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static float invoke(final Object thiz) throws Throwable {
        final Class cls;
        final Method met;
        // Both fields must be set to skip the lookup; if the method search throws after the class
        // is stored, the next call repeats it.
        if (cachedClass == null || cachedMethod == null) {
            final String str1 = StringResolver.resolve("59756");
            final String str2 = StringResolver.resolve("59757");
            try {
                cls = cachedClass = ReflectionUtils.forName(str1);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            final Class[] params = new Class[0];
            Method tmet = null;
            try {
                tmet = ReflectionUtils.getMethod(cls, str2, params);
            } catch (NoSuchMethodException e) {
                // fall back to declared methods, walking up the class hierarchy
                Class tcls = cls;
                // Begins at the resolved class and moves up one superclass per miss, leaving the
                // loop at the first match.
                do {
                    try {
                        tmet = ReflectionUtils.findDeclaredMethod(tcls, str2, params);
                        break;
                    } catch (NoSuchMethodException e2) {
                        tcls = tcls.getSuperclass();
                    }
                } while (true);
            }
            met = tmet;
            met.setAccessible(true);
            cachedMethod = met;
        } else {
            cls = cachedClass;
            met = cachedMethod;
        }
        try {
            Object[] args = new Object[0];
            // The boxed Float unboxes to float, so a null return throws NullPointerException.
            return (Float) met.invoke(thiz, args);
        } catch (InvocationTargetException e) {
            // Unwrapping means callers see the target's own exception instead of the reflection
            // wrapper.
            throw e.getCause();
        }
    }
}
