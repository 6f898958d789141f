/*
 * Returns the String from a no-argument method called on the given object by reflection, with the
 * class and method names from StringResolver. The Method is found once, made accessible and cached
 * in a static field for later calls. The signature declares Throwable, so exceptions are thrown
 * directly.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class StringGetter3 {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static String getString(final Object theLayer) throws Throwable {
        Class clazz = StringGetter3.cachedClass;
        Method method = StringGetter3.cachedMethod;
        if (method == null) {
            final String stringResolve = StringResolver.resolve("40101");
            final String stringResolve2 = StringResolver.resolve("40102");
            try {
                clazz = ReflectionUtils.forName(stringResolve);
                // Cached before the method search, so it stays set even if that search fails.
                StringGetter3.cachedClass = clazz;
            }
            catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            try {
                method = ReflectionUtils.getMethod(clazz, stringResolve2, new Class[0]);
            }
            catch (final NoSuchMethodException originalException) {
                // Tries the declared-method search on the class and then on each superclass until
                // one matches.
                while (true) {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(clazz, stringResolve2, new Class[0]);
                    }
                    catch (NoSuchMethodException t) {
                        clazz = clazz.getSuperclass();
                        continue;
                    }
                    break;
                }
            }
            // Grants access so a non-public method from the declared-method search can be invoked.
            method.setAccessible(true);
            StringGetter3.cachedMethod = method;
        }
        try {
            // A null return passes through the cast as null.
            return (String)method.invoke(theLayer, new Object[0]);
        }
        catch (InvocationTargetException ex2) {
            // Throws the exception raised inside the target method instead of the reflective
            // wrapper.
            throw ex2.getCause();
        }
    }
}
