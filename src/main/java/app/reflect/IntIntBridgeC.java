/*
 * Calls a method that takes one int and returns an int, on a class whose name and method name come
 * from StringResolver. The first successful call loads the class, finds the method, makes it
 * accessible and stores both in static fields. Every later call skips the lookup and only boxes,
 * invokes and unboxes.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IntIntBridgeC {

    private static Class cachedClass;
    private static Method cachedMethod;

    public static int invokeIntOfIntC(int value) throws Throwable {
        Class cls = cachedClass;
        Method method = cachedMethod;
        // cachedMethod stays null until the lookup succeeds. Because it is set last, an exception
        // during lookup means the next call starts over.
        if (method == null) {
            String className = StringResolver.resolve("59905");
            String methodName = StringResolver.resolve("59906");
            try {
                cls = ReflectionUtils.forName(className);
                cachedClass = cls;
            } catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            // A primitive int parameter is required, so a method declared with a boxed Integer
            // parameter would not be found.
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
                        // The search continues in the superclass. When found, cls holds the
                        // declaring class, while cachedClass keeps the class first loaded.
                        cls = cls.getSuperclass();
                    }
                }
            }
            method.setAccessible(true);
            cachedMethod = method;
        }
        Object[] methodArgs = new Object[]{value};
        try {
            // For example, value -1 is boxed, passed through invoke, and the returned Integer is
            // unboxed. A null return throws NullPointerException.
            return (int) (Integer) method.invoke(cls, methodArgs);
        } catch (InvocationTargetException ex) {
            throw ex.getCause();
        }
    }
}
