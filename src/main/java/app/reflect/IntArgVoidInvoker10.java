/*
 * Calls a method, located by two names from StringResolver, that takes one int and returns
 * nothing, on the given object. On the first call the class is loaded and the method is sought,
 * first with getMethod and then among the declared methods up the superclass chain. The method is
 * made accessible and kept in a static field, and every later call reuses it. applyInt declares
 * throws Throwable and passes on the called method's exceptions unwrapped.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IntArgVoidInvoker10 {
    public static void applyInt(Object target, int value) throws Throwable {
        Method method = targetMethod;

        if (method == null) {
            String targetClassName  = StringResolver.resolve("62127");
            String targetMethodName = StringResolver.resolve("62128");
            try {
                targetClass = ReflectionUtils.forName(targetClassName);
            } catch (ClassNotFoundException e) {
                // A missing class surfaces as an Error with the original message, so callers need
                // not catch ClassNotFoundException.
                throw new NoClassDefFoundError(e.getMessage());
            }

            // Only a single primitive int parameter matches, so a method taking Integer would not
            // be found.
            Class[] paramTypes = new Class[]{int.class};
            Class methodClass = targetClass;
            try {
                method = ReflectionUtils.getMethod(methodClass, targetMethodName, paramTypes);
            } catch (NoSuchMethodException e) {
                // Not public: look for a declared method up the class hierarchy.
                while (true) {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(methodClass, targetMethodName, paramTypes);
                        break;
                    } catch (NoSuchMethodException e1) {
                        methodClass = methodClass.getSuperclass();
                    }
                }
            }
            // Without this, invoke would throw IllegalAccessException for a method found as
            // non-public.
            method.setAccessible(true);

            targetMethod = method;
        }

        // invoke unboxes the Integer back to int, so applyInt(t, 3) passes 3.
        Object[] args = new Object[]{Integer.valueOf(value)};

        try {
            method.invoke(target, args);
        } catch (InvocationTargetException e) {
            // The reflection wrapper is dropped, and the cause is thrown as it is.
            throw e.getCause();
        }
    }

    private static Class targetClass;
    private static Method targetMethod;
}
