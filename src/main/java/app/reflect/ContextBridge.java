/*
 * Gets an Android Context from the target by reflectively calling a no-argument method. The class
 * and method names are resolved through StringResolver. The resolved Class and accessible Method
 * are cached statically after the first successful lookup, so later calls only invoke. Lookup
 * errors and exceptions from the called method both reach the caller unwrapped.
 */
package app.reflect;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ContextBridge {

    /**
     * Stores the class found by name, which is not necessarily the class that declares the method.
     */
    private static Class clazz;
    private static Method method;

    public static Context readContext(Object target) {
        try {
            Class clazz = ContextBridge.clazz;
            Method method = ContextBridge.method;

            // Resolution happens only while no Method has been stored. The Method field is
            // assigned last, after setAccessible.
            if (method == null) {

                String className = StringResolver.resolve("71696");
                String METHOD_NAME = StringResolver.resolve("71697");

                try {
                    clazz = ReflectionUtils.forName(className);
                    ContextBridge.clazz = clazz;
                } catch (ClassNotFoundException e) {
                    // ClassNotFoundException is replaced by an unchecked error carrying its
                    // message.
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // Public lookup first, then declared methods up the class hierarchy
                try {
                    method = ReflectionUtils.getMethod(clazz, METHOD_NAME);
                } catch (NoSuchMethodException e) {
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(clazz, METHOD_NAME);
                            break;
                        } catch (NoSuchMethodException ignored) {
                            // No declared match at this level, so the parent class is searched
                            // next.
                            clazz = clazz.getSuperclass();
                        }
                    }
                }
                method.setAccessible(true);

                ContextBridge.method = method;
            }

            try {
                // A method returning something other than a Context fails at this cast with
                // ClassCastException.
                return (Context)method.invoke(target);
            } catch (InvocationTargetException e) {
                // Exposes the called method's original exception, not the reflective wrapper.
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Lets a checked throwable escape a method that declares none, by casting to the inferred
        // type T.
        throw (T) thrown;
    }

}
