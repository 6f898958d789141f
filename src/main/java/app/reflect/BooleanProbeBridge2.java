/*
 * Reads a Boolean from the given object by reflectively calling a parameterless instance method
 * whose class and name StringResolver supplies. The first call loads the class, finds the method,
 * first through getMethod and then by searching declared methods up the superclass chain, makes it
 * accessible and caches it statically. After that only the invoke runs. Any Throwable, including
 * the unwrapped cause of an InvocationTargetException, reaches the caller through rethrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BooleanProbeBridge2 {
    private static Class<?> cachedClass;
    private static Method cachedMethod;

    public static Boolean callBooleanProbe(Object target) {
        try {
            Class<?> clazz = cachedClass;
            Method method = cachedMethod;
            Object result;

            // A lookup that throws leaves cachedMethod untouched, so each call retries until one
            // succeeds.
            if (method == null) {
                String classNameEnc = "50646";
                String classNameDec = StringResolver.resolve(classNameEnc);

                String methodNameEnc = "50647";
                String methodNameDec = StringResolver.resolve(methodNameEnc);

                try {
                    clazz = cachedClass = ReflectionUtils.forName(classNameDec);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                Class<?>[] params = new Class<?>[0];
                try {
                    method = ReflectionUtils.getMethod(clazz, methodNameDec, params);
                } catch (NoSuchMethodException ex) {
                    // Fall back to declared methods up the class hierarchy
                    Class<?> currentClass = clazz;
                    // Each failed findDeclaredMethod moves the search to the next superclass; the
                    // loop ends at the first class that yields the method.
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(currentClass, methodNameDec, params);
                            break;
                        } catch (NoSuchMethodException ignore) {
                            currentClass = currentClass.getSuperclass();
                        }
                    }
                }

                method.setAccessible(true);
                cachedMethod = method;
            }

            Object[] args = new Object[0];
            try {
                // The Method is called on target with no arguments; a boolean return comes back
                // boxed.
                result = method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            // The cast returns the boxed Boolean as is, and a null result stays null.
            return (Boolean) result;
        } catch (Throwable thrown) {
            // The enclosing throw is never reached because rethrow itself throws; it only
            // satisfies the compiler's flow check.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
