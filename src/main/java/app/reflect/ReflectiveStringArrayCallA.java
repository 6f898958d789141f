/*
 * Invokes a zero-argument method, whose class and method names come from StringResolver keys, on
 * the given object and returns its result cast to String[]. The Method is resolved on the first
 * call, made accessible and kept in static fields, so later calls only invoke it. Any throwable
 * from either step, checked or not, leaves through rethrow unchanged, although only
 * IllegalAccessException is declared.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveStringArrayCallA {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static String[] invokeStringArrayMethod(Object javaObj) throws IllegalAccessException {
        try {
            Class clazz = cachedClass;
            Method method = cachedMethod;
            // A null cached Method means no lookup has completed yet.
            if (method == null) {
                String className = StringResolver.resolve("67891");
                String methodName = StringResolver.resolve("67892");
                try {
                    clazz = ReflectionUtils.forName(className);
                    cachedClass = clazz;
                } catch (ClassNotFoundException e) {
                    // The checked ClassNotFoundException is turned into an Error carrying its
                    // message.
                    throw new NoClassDefFoundError(e.getMessage());
                }
                Class[] parameterTypes = new Class[0];
                try {
                    method = ReflectionUtils.getMethod(clazz, methodName, parameterTypes);
                } catch (NoSuchMethodException e) {
                    // Search for a declared (but not public) method in the class hierarchy
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(clazz, methodName, parameterTypes);
                            break;
                        } catch (NoSuchMethodException eInner) {
                            // Every miss climbs one superclass, so the declared method closest to
                            // the resolved class is taken.
                            clazz = clazz.getSuperclass();
                            continue;
                        }
                    }
                }
                // The method is opened before caching, so the stored Method can be invoked even if
                // it is not public.
                method.setAccessible(true);

                cachedMethod = method;
            }
            Object returnObj;
            Object[] parameters = new Object[0];
            try {
                returnObj = method.invoke(javaObj, parameters);
            } catch (InvocationTargetException e) {
                // Callers see the target method's own exception, not the reflective wrapper.
                throw (Throwable) e.getCause();
            }
            // A null result passes through this cast and is returned as null.
            String[] returnValue = (String[]) returnObj;
            return returnValue;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
