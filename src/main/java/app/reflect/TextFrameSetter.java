/*
 * Calls a one-argument void method on the given instance through reflection, with the same lazy
 * StringResolver lookup, public-then-declared method search and static caching as the other
 * callers here. Unlike them, it catches every Throwable and rethrows it unchanged through
 * sneakyThrow, so checked exceptions escape even though only two are declared.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class TextFrameSetter {

    private static Class cachedClass = null;
    private static Method cachedMethod = null;

    public static void setTextFrame(Object instance, Object arg1) throws ClassNotFoundException, IllegalAccessException {
        try {
            Object[] args = {arg1};
            Class clazz = cachedClass;
            Method method = cachedMethod;
            if (method == null) {
                String methodName = StringResolver.resolve("40197");
                String className = StringResolver.resolve("40196");
                try {
                    clazz = cachedClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    // The outer catch below also catches this error and rethrows it as it is.
                    throw new NoClassDefFoundError(e.getMessage());
                }
                Class[] parameterTypes = {ReflectionUtils.forName(StringResolver.resolve("40198"))};
                try {
                    method = ReflectionUtils.getMethod(clazz, methodName, parameterTypes);
                } catch (NoSuchMethodException e) {
                    // Not public: look for a declared method up the class hierarchy
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(clazz, methodName, parameterTypes);
                            break;
                        } catch (NoSuchMethodException notFound) {
                            clazz = clazz.getSuperclass();
                        }
                    }
                }
                method.setAccessible(true);
                cachedMethod = method;
            }
            try {
                method.invoke(instance, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns. The throw keyword here only tells the compiler that this
            // path ends.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, and the cast is unchecked under
        // erasure, so the original throwable is thrown without wrapping.
        throw (T) thrown;
    }
}
