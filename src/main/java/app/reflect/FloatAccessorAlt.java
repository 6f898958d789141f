/*
 * Fetches a float by invoking a no-argument method on an object, with the class and method named
 * through StringResolver keys. The resolved Method is cached in static fields after the first
 * call. The lookup prefers getMethod and falls back to declared methods up the superclass chain.
 * The exception thrown by the target is rethrown directly.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class FloatAccessorAlt {
    private static Class cachedClass = null;

    private static Method cachedMethod = null;

    public static float getFloat(Object _this) throws Throwable {

            Class clazz = cachedClass;
            Method method = cachedMethod;

            // A null cachedMethod marks the first use, or a previous lookup that threw before the
            // cache was set.
            if (method == null) {
                String className;

                className = StringResolver.resolve("58704");

                // The first time it's called
                String methodName;

                methodName = StringResolver.resolve("58705");

                try {
                    clazz = ReflectionUtils.forName(className);
                    cachedClass=clazz;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                Class[] aps = new Class[0];

                try {
                    method = ReflectionUtils.getMethod(clazz, methodName, aps);
                } catch (NoSuchMethodException e) {
                    // Fall back to declared methods, walking up the class hierarchy
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(clazz, methodName, aps);
                            break;
                        } catch (NoSuchMethodException e2) {
                            // Climbing to the superclass lets the search reach a method declared
                            // on an ancestor. For example, a method on the direct parent is found
                            // on the second pass.
                            clazz = clazz.getSuperclass();
                        }
                    }
                }

                method.setAccessible(true);
                cachedMethod=method;
            }

            try {
                // The Float returned by invoke is unboxed by this cast.
                return (float) method.invoke(_this);
            } catch (InvocationTargetException ite) {
                throw ite.getCause();
            }

    }
}
