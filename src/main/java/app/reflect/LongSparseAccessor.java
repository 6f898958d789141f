/*
 * Calls a one-parameter method through reflection, passing the given context, and returns the
 * result as a LongSparseArray. The class, method and parameter type are named through
 * StringResolver keys. The resolved Method is cached in a static field, so later calls go straight
 * to invoke. Exceptions, including the target's own, reach the caller unchanged through
 * sneakyThrow.
 */
package app.reflect;

import android.util.LongSparseArray;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class LongSparseAccessor {

    private static Class cachedClass;

    private static Method cachedMethod;

    public static LongSparseArray getLongSparseArray(Object context) {
        try {
            Class localClass = cachedClass;
            Method localMethod = cachedMethod;

            if (localMethod == null) {
                String className = StringResolver.resolve("67895");

                String methodName = StringResolver.resolve("67896");

                try {
                    localClass = ReflectionUtils.forName(className);
                    // Set before the method search, so it survives a failed search.
                    cachedClass = localClass;
                } catch (ClassNotFoundException e) {
                    // Only a missing target class is converted to an Error; the lookups below are
                    // not wrapped this way.
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // The parameter type must load, or ClassNotFoundException escapes as itself.
                Class[] params = new Class[] { ReflectionUtils.forName(StringResolver.resolve("67897")) };

                try {
                    // Matches public methods, including inherited ones.
                    localMethod = ReflectionUtils.getMethod(localClass, methodName, params);
                } catch (NoSuchMethodException e) {
                    // Walk up the class hierarchy looking for a declared match
                    while (true) {
                        try {
                            localMethod = ReflectionUtils.findDeclaredMethod(localClass, methodName, params);
                            break;
                        } catch (NoSuchMethodException ex) {
                            // Moves the search one level up; it stops only on a match or a
                            // non-NoSuchMethodException failure.
                            localClass = localClass.getSuperclass();
                        }
                    }

                }
                // Allows a non-public match to be invoked.
                localMethod.setAccessible(true);
                cachedMethod = localMethod;

            }

            Object result = null;
            try {
                // The Class object sits in the receiver slot, which is ignored for a static
                // target. context is the single argument.
                result = localMethod.invoke(localClass, context);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            // Null passes the cast unchanged.
            return (LongSparseArray) result;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The erased cast lets checked throwables escape without a throws clause.
        throw (T) throwable;
    }
}
