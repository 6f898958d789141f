/*
 * Passes an int to a single-parameter method, named through StringResolver keys, on the given
 * object. The Method is resolved and cached in static fields on the first call. getMethod is tried
 * first, then declared methods on the class and each superclass in turn. Exceptions raised by the
 * target are rethrown as themselves.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IntSetter {
    private static Class cachedClass = null;

    private static Method cachedMethod = null;

    public static void setInt(Object _this, int i) throws Throwable {

            Class clazz = cachedClass;
            Method method = cachedMethod;

            if (method == null) {
                String className;

                className = StringResolver.resolve("36424");

                // The first time it's called
                String methodName;

                methodName = StringResolver.resolve("36425");

                try {
                    clazz = ReflectionUtils.forName(className);
                    cachedClass=clazz;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                // The search matches only a method whose single parameter is the primitive int; an
                // overload taking Integer would not match.
                Class[] aps = new Class[]{int.class};

                try {
                    method = ReflectionUtils.getMethod(clazz, methodName, aps);
                } catch (NoSuchMethodException e) {
                    // Fall back to declared methods, walking up the class hierarchy
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(clazz, methodName, aps);
                            break;
                        } catch (NoSuchMethodException e2) {
                            // After a miss, the search repeats on the superclass; a method
                            // declared two levels up is found on the third attempt.
                            clazz = clazz.getSuperclass();
                        }
                    }
                }

                method.setAccessible(true);
                cachedMethod=method;
            }

            try {
                // The int is boxed here and unboxed by reflection for the int parameter. Any
                // return value is discarded.
                method.invoke(_this, i);
            } catch (InvocationTargetException ite) {
                throw ite.getCause();
            }

    }
}
