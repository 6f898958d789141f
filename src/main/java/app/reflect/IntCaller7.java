/*
 * Invokes a method on the given object with one int argument and casts the result to zzng. The
 * method's class and name come from StringResolver keys. The class and the Method are resolved on
 * the first call and kept in static fields, so only that call pays for class loading and the
 * method search.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_code_scanner.zzng;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IntCaller7 {
    private static Class cachedClass;
    private static Method cachedMethod;

    /**
     * The int is boxed into the argument array, and Method.invoke unboxes it to match the
     * Integer.TYPE parameter: for example, 7 becomes Integer 7 and then int 7 again.
     */
    public static zzng invokeInt(final Object obj, final int n) throws
            Throwable {
        final Class knownClass = IntCaller7.cachedClass;
        Method method = IntCaller7.cachedMethod;
        if (method == null) {
            final String className = StringResolver.resolve("52978");
            final String methodName = StringResolver.resolve("52979");
            Class cachedClass;
            try {
                cachedClass = ReflectionUtils.forName(className);
                IntCaller7.cachedClass = cachedClass;
            } catch (final ClassNotFoundException ex) {
                // The ClassNotFoundException becomes an unchecked Error with the same message.
                // cachedMethod stays null, so the next call repeats the whole lookup.
                throw new NoClassDefFoundError(ex.getMessage());
            }
            final Class[] parameterTypes = {Integer.TYPE};
            try {
                method = ReflectionUtils.getMethod(cachedClass, methodName, parameterTypes);
            } catch (final NoSuchMethodException ex) {
                // Fall back to declared methods, walking up the superclass chain.
                while (true) {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(cachedClass, methodName, parameterTypes);
                        break;
                    } catch (final NoSuchMethodException notDeclared) {
                        cachedClass = cachedClass.getSuperclass();
                    }
                }
            }
            method.setAccessible(true);
            IntCaller7.cachedMethod = method;
        }
        try {
            return (zzng) method.invoke(obj, new Object[]{n});
        } catch (final InvocationTargetException ex) {
            throw ex.getCause();
        }
    }
}
