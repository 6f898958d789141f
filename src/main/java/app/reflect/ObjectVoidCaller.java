/*
 * Runs a no-argument method on the given object and discards any return value. The method is
 * located by reflection from names supplied by StringResolver. The lookup happens on the first
 * call, and its result is cached in static fields.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ObjectVoidCaller {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static void invokeVoid(final Object obj) throws Throwable {
        final Class knownClass = ObjectVoidCaller.cachedClass;
        Method method = ObjectVoidCaller.cachedMethod;
        if (method == null) {
            final String className = StringResolver.resolve("40408");
            final String methodName = StringResolver.resolve("40409");
            Class cachedClass;
            try {
                cachedClass = ObjectVoidCaller.cachedClass = ReflectionUtils.forName(className);
            } catch (final ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            // There is no public-method attempt and no superclass walk here: the method must be
            // declared on the loaded class itself. Whatever this lookup throws leaves invokeVoid
            // with cachedMethod still null.
            method = ReflectionUtils.findDeclaredMethod(cachedClass, methodName);
            method.setAccessible(true);
            ObjectVoidCaller.cachedMethod = method;
        }
        try {
            method.invoke(obj, new Object[0]);
        } catch (final InvocationTargetException ex) {
            throw ex.getCause();
        }
    }
}
