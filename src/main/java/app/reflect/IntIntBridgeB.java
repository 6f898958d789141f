/*
 * Calls a method that takes an int and returns an int, resolving the class and method name through
 * StringResolver. On the first successful call the method is found, made accessible and cached in
 * static fields along with its class. Later calls reuse the cached Method, boxing the argument and
 * unboxing the Integer result.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IntIntBridgeB {

    private static Class cachedClass;
    private static Method cachedMethod;

    public static int invokeIntOfIntB(int value) throws Throwable {
        Class cls = cachedClass;
        Method method = cachedMethod;
        // The lookup runs only while no method is cached. Because cachedMethod is assigned last, a
        // failed attempt is retried on the next call.
        if (method == null) {
            String className = StringResolver.resolve("59870");
            String methodName = StringResolver.resolve("59871");
            try {
                cls = ReflectionUtils.forName(className);
                cachedClass = cls;
            } catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            // The target must declare one primitive int parameter for the lookup to match.
            Class[] params = new Class[]{int.class};
            try {
                method = ReflectionUtils.getMethod(cls, methodName, params);
            } catch (NoSuchMethodException ex) {
                // Fall back to declared methods, walking up the class hierarchy.
                while (true) {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(cls, methodName, params);
                        break;
                    } catch (NoSuchMethodException e) {
                        // Each miss moves cls to the parent class, so after success cls is the
                        // declaring class, used as the receiver for this first call.
                        cls = cls.getSuperclass();
                    }
                }
            }
            method.setAccessible(true);
            cachedMethod = method;
        }
        Object[] methodArgs = new Object[]{value};
        try {
            // The class object is the receiver, which Method.invoke ignores for a static method. A
            // null or non-Integer result fails when cast and unboxed.
            return (int) (Integer) method.invoke(cls, methodArgs);
        } catch (InvocationTargetException ex) {
            throw ex.getCause();
        }
    }
}
