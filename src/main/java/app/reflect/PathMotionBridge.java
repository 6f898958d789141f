/*
 * Obtains a PathMotion by calling a no-argument instance method on the given object. The first
 * call resolves the class and method names, tries a public method lookup, falls back to declared
 * methods up the superclass chain, makes the result accessible and caches it in static fields;
 * later calls only invoke. Callee exceptions are unwrapped, and every throwable leaves through
 * sneakyThrow, so the method needs no throws clause.
 */
package app.reflect;

import androidx.transition.PathMotion;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class PathMotionBridge {

    private static Class targetClass;
    private static Method targetMethod;

    public static PathMotion fetchPathMotion(Object target) {
        try {
            Class cls = targetClass;
            Method method = targetMethod;
            // Only a null targetMethod triggers resolution; once the Method is cached, targetClass
            // is read but not used, because the call uses the target as receiver.
            if (method == null) {
                String strA = StringResolver.resolve("63271");
                String strB = StringResolver.resolve("63272");
                try {
                    cls = targetClass = ReflectionUtils.forName(strA);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                Class[] parameterTypes = new Class[0];
                try {
                    method = ReflectionUtils.getMethod(cls, strB, parameterTypes);
                } catch (NoSuchMethodException e) {
                    // Fall back to declared methods, walking up the class hierarchy
                    while (true) {
                        try {
                            method = ReflectionUtils.getDeclaredMethod(cls, strB, parameterTypes);
                            break;
                        } catch (NoSuchMethodException e2) {
                            cls = cls.getSuperclass();
                        }
                    }
                }
                method.setAccessible(true);
                targetMethod = method;
            }
            try {
                // A result that is not a PathMotion fails the cast with ClassCastException.
                return (PathMotion) method.invoke(target, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
