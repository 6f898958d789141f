/*
 * Passes one value to a single-parameter instance method on the target through reflection. The
 * first call resolves the class, method and parameter type from StringResolver keys. It then tries
 * getMethod, falling back to declared methods up the superclass chain, and caches the class and
 * method in static fields. Every failure, including a ClassNotFoundException for the parameter
 * type, is rethrown unchecked through rethrowUnchecked.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class OptionApplier {

    private static Class<?> targetClass;
    private static Method targetMethod;

    public static void applyOption(Object target, Object value) {
        try {
            Class<?> cls = targetClass;
            Method methodReflect = targetMethod;
            if (methodReflect == null) {
                String className = StringResolver.resolve("59686");
                String methodName = StringResolver.resolve("59687");
                try {
                    cls = ReflectionUtils.forName(className);
                    // Set before the method is found, so a failed lookup leaves targetMethod null
                    // and the next call repeats the lookup.
                    targetClass = cls;
                } catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                Class<?>[] paramTypes = { ReflectionUtils.forName(StringResolver.resolve("59688")) };
                Class<?> tempCls = cls;
                try {
                    methodReflect = ReflectionUtils.getMethod(tempCls, methodName, paramTypes);
                } catch (NoSuchMethodException ex) {
                    // Fall back to declared methods, walking up the class hierarchy
                    while (true) {
                        try {
                            methodReflect = ReflectionUtils.findDeclaredMethod(tempCls, methodName, paramTypes);
                            break;
                        } catch (NoSuchMethodException ex1) {
                            // Climbs one superclass per miss and stops at the first class that
                            // declares the method.
                            tempCls = tempCls.getSuperclass();
                        }
                    }
                }
                // Needed so that a non-public method found by the declared-method search can be
                // called.
                methodReflect.setAccessible(true);

                targetMethod = methodReflect;
            }
            Object[] args = { value };
            try {
                methodReflect.invoke(target, args);
            } catch (InvocationTargetException ex) {
                // Throws the called method's own exception instead of the reflective wrapper.
                throw ex.getCause();
            }
        } catch (Throwable ex) {
            rethrowUnchecked(ex);
        }
    }

    /**
     * The cast to T vanishes under erasure, so the original Throwable, even a checked one,
     * propagates unchanged.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable ex) throws T {
        throw (T)ex;
    }
}
