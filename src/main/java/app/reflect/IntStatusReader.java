/*
 * Reads an int from obj by invoking a parameterless method whose class and name come from
 * StringResolver. The Method is looked up once, through getMethod or else findDeclaredMethod up
 * the superclass chain, made accessible and cached in a static field. Exceptions are declared as
 * Throwable.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IntStatusReader {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static int readIntStatus(Object obj) throws Throwable {
        Class cls = cachedClass;
        Method method = cachedMethod;
        if (method == null) {
            String className = StringResolver.resolve("66849");
            String methodName = StringResolver.resolve("66850");

            try {
                cls = ReflectionUtils.forName(className);
                cachedClass = cls;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }

            // An empty array matches only the no-argument overload.
            Class<?>[] paramTypes = new Class[0];
            try {
                method = ReflectionUtils.getMethod(cls, methodName, paramTypes);
            } catch (NoSuchMethodException e) {
                // Fall back to searching declared methods up the class hierarchy
                while (true) {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(cls, methodName, paramTypes);
                        break;
                    } catch (NoSuchMethodException e1) {
                        cls = cls.getSuperclass();
                    }
                }
            }

            method.setAccessible(true);
            cachedMethod = method;
        }
        Object[] empty = new Object[0];
        try {
            Object out = method.invoke(obj, empty);
            // A primitive int return comes back from invoke boxed as an Integer; a different
            // return type fails this cast.
            return ((Integer) out).intValue();
        } catch (InvocationTargetException e) {
            // Rethrows the exception raised inside the target method itself.
            throw e.getCause();
        }
    }
}
