/*
 * Invokes a no-argument method on the passed object and returns its boolean result, caching the
 * Method in static fields after the first lookup. Unlike the fallback variants, it looks only at
 * methods declared on the loaded class itself and never walks up to superclasses.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BoolAccessorNoFallback {
    private static Class cachedClass = null;

    private static Method cachedMethod = null;

    public static boolean readBoolean(Object _this) throws Throwable {

            Class clazz = cachedClass;
            Method method = cachedMethod;

            if (method == null) {
                String className;

                className = StringResolver.resolve("58324");

                // The first time it's called
                String methodName;

                methodName = StringResolver.resolve("58325");

                try {
                    // The chained assignment stores the class before the method is searched, so
                    // cachedClass can be set even when the lookup below fails.
                    clazz = cachedClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // There is a single attempt with no retry: a NoSuchMethodException here goes
                // straight to the caller and cachedMethod stays null.
                method = ReflectionUtils.findDeclaredMethod(clazz, methodName);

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
