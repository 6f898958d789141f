/*
 * Calls a no-argument method on the given object and returns its boolean result. The class and
 * method names come from StringResolver keys. The first call loads the class, finds the method and
 * keeps it in static fields, so later calls only invoke it. An exception thrown by the target
 * reaches the caller unwrapped.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BoolAccessor {
    private static Class cachedClass = null;

    private static Method cachedMethod = null;

    public static boolean readBoolean(Object _this) throws Throwable {

            Class clazz = cachedClass;
            Method method = cachedMethod;

            // Lookup runs only while cachedMethod is null, so a failed lookup leaves nothing
            // cached and the next call starts again.
            if (method == null) {
                String className;

                className = StringResolver.resolve("58290");

                // The first time it's called
                String methodName;

                methodName = StringResolver.resolve("58291");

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
                            // Each miss moves the search up one class. If the name is declared
                            // only on the parent, the first try fails, clazz becomes the parent,
                            // and the second try succeeds.
                            clazz = clazz.getSuperclass();
                        }
                    }
                }

                method.setAccessible(true);
                cachedMethod=method;
            }

            try {
                return (boolean) method.invoke(_this);
            } catch (InvocationTargetException ite) {
                throw ite.getCause();
            }

    }
}
