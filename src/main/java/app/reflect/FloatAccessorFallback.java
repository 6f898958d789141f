/*
 * Reads a float through reflection: a no-argument method, identified by two StringResolver keys,
 * is invoked on the given object. The first call loads the class, resolves the method through
 * getMethod or a superclass walk of declared methods, makes it accessible and caches it. Later
 * calls only invoke, and they rethrow the target's own exception.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class FloatAccessorFallback {
    private static Class cachedClass = null;

    private static Method cachedMethod = null;

    public static float getFloat(Object _this) throws Throwable {

            Class clazz = cachedClass;
            Method method = cachedMethod;

            // The cache is filled only after both class loading and method resolution succeed, so
            // a throw leaves cachedMethod null for a retry.
            if (method == null) {
                String className;

                className = StringResolver.resolve("58658");

                // The first time it's called
                String methodName;

                methodName = StringResolver.resolve("58659");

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
                            // Moving clazz to the superclass means the next findDeclaredMethod
                            // looks one level higher in the hierarchy.
                            clazz = clazz.getSuperclass();
                        }
                    }
                }

                method.setAccessible(true);
                cachedMethod=method;
            }

            try {
                // This cast unboxes the Float result. A Float is expected because the resolved
                // method returns float.
                return (float) method.invoke(_this);
            } catch (InvocationTargetException ite) {
                throw ite.getCause();
            }

    }
}
