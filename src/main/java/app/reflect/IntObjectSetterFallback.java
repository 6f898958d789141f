/*
 * Invokes a two-argument method, taking an int and an object of a resolved class, on the given
 * object. The class, name and second parameter type come from StringResolver keys. The first call
 * resolves the method, with getMethod first and then declared methods up the superclass chain, and
 * caches it in static fields. Later calls invoke it directly and rethrow the target's own
 * exception.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IntObjectSetterFallback {
    private static Class cachedClass = null;

    private static Method cachedMethod = null;

    public static void invokeIntObject(Object _this, int i, Object o) throws Throwable {

            Class clazz = cachedClass;
            Method method = cachedMethod;

            if (method == null) {
                String className;

                className = StringResolver.resolve("58425");

                // The first time it's called
                String methodName;

                methodName = StringResolver.resolve("58426");

                try {
                    clazz = ReflectionUtils.forName(className);
                    cachedClass=clazz;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                // The parameter types are built before the search starts. Loading the second type
                // can throw ClassNotFoundException, which the catch above does not cover, so it
                // reaches the caller as is.
                Class[] aps = new Class[]{int.class, ReflectionUtils.forName(StringResolver.resolve("58427"))};

                try {
                    method = ReflectionUtils.getMethod(clazz, methodName, aps);
                } catch (NoSuchMethodException e) {
                    // Fall back to declared methods, walking up the class hierarchy
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(clazz, methodName, aps);
                            break;
                        } catch (NoSuchMethodException e2) {
                            // The same parameter array is reused at each level, so only a
                            // declaration with exactly (int, resolved type) on some ancestor stops
                            // the loop.
                            clazz = clazz.getSuperclass();
                        }
                    }
                }

                method.setAccessible(true);
                cachedMethod=method;
            }

            try {
                // The int is boxed for invoke and unboxed to match the int parameter.
                method.invoke(_this, i, o);
            } catch (InvocationTargetException ite) {
                throw ite.getCause();
            }

    }
}
