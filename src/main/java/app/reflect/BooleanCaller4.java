/*
 * Calls one method on a given object, passing a single boolean, and returns the result as zzng.
 * The method's owning class and its name come from StringResolver keys. The first call resolves
 * the class and the Method and caches both in static fields, and later calls reuse the cached
 * Method. If the called method fails, the caller gets that method's own exception, not a
 * reflective wrapper.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_code_scanner.zzng;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BooleanCaller4 {
    private static Class cachedClass;
    private static Method cachedMethod;

    /**
     * Any Throwable, checked or not, can leave this method, so callers must handle Throwable.
     */
    public static zzng invokeBoolean(final Object obj, final boolean b) throws
            Throwable {
        final Class knownClass = BooleanCaller4.cachedClass;
        Method method = BooleanCaller4.cachedMethod;
        if (method == null) {
            final String className = StringResolver.resolve("52934");
            final String methodName = StringResolver.resolve("52935");
            Class cachedClass;
            try {
                cachedClass = ReflectionUtils.forName(className);
                BooleanCaller4.cachedClass = cachedClass;
            } catch (final ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            final Class[] parameterTypes = {Boolean.TYPE};
            try {
                method = ReflectionUtils.getMethod(cachedClass, methodName, parameterTypes);
            } catch (final NoSuchMethodException ex) {
                // Fall back to declared methods, walking up the superclass chain.
                while (true) {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(cachedClass, methodName, parameterTypes);
                        break;
                    } catch (final NoSuchMethodException notDeclared) {
                        // Only the local variable moves up the hierarchy; the static cachedClass
                        // keeps the class that was loaded by name.
                        cachedClass = cachedClass.getSuperclass();
                    }
                }
            }
            method.setAccessible(true);
            BooleanCaller4.cachedMethod = method;
        }
        try {
            return (zzng) method.invoke(obj, new Object[]{b});
        } catch (final InvocationTargetException ex) {
            throw ex.getCause();
        }
    }
}
