/*
 * Calls a no-argument method on the given object by reflection and discards any result, with the
 * class and method names from StringResolver. The Method is resolved once, made accessible and
 * cached in a static field. The signature declares Throwable, so exceptions are thrown directly
 * with no unchecked wrapper.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class VoidInvoker5 {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static void invokeVoid(final Object theLayer) throws Throwable {
        // On later calls both values come from the cache; clazz is only needed here for the
        // lookup.
        Class clazz = VoidInvoker5.cachedClass;
        Method method = VoidInvoker5.cachedMethod;
        if (method == null) {
            final String stringResolve = StringResolver.resolve("69651");
            final String stringResolve2 = StringResolver.resolve("69652");
            try {
                clazz = ReflectionUtils.forName(stringResolve);
                VoidInvoker5.cachedClass = clazz;
            }
            catch (ClassNotFoundException ex) {
                // Turns the checked ClassNotFoundException into an unchecked error with the same
                // message.
                throw new NoClassDefFoundError(ex.getMessage());
            }
            final Class[] parameterTypes = new Class[0];
            try {
                method = ReflectionUtils.getMethod(clazz, stringResolve2, parameterTypes);
            }
            catch (final NoSuchMethodException originalException) {
                // Searches declared methods on the class and then on each superclass until a match
                // is found.
                while (true) {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(clazz, stringResolve2, parameterTypes);
                    }
                    catch (NoSuchMethodException t) {
                        clazz = clazz.getSuperclass();
                        continue;
                    }
                    break;
                }
            }
            // Allows invoke to call a non-public method returned by the declared-method search.
            method.setAccessible(true);
            VoidInvoker5.cachedMethod = method;
        }
        try {
            method.invoke(theLayer, new Object[0]);
        }
        catch (InvocationTargetException ex2) {
            // Exposes the exception raised inside the target method.
            throw ex2.getCause();
        }
    }
}
