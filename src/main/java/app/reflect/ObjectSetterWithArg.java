/*
 * Invokes a one-argument method, named at runtime, on a given object and ignores its result. The
 * parameter type is resolved alongside the class and method names, a single findDeclaredMethod
 * call on the resolved class locates the method, and the Method is cached statically. All
 * throwables leave through rethrow, with no checked declarations.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.strings.StringResolver;

/**
 * Reflectively calls methods on objects
 */
public class ObjectSetterWithArg {
    private static Method cachedMethod;
    private static Class cachedClass;

    public static void setTarget(Object obj, Object arg) {
        try {
            final Class searchClass = cachedClass;
            Method method = cachedMethod;
            if (method == null) {
                String className = StringResolver.resolve("59994");
                String methodName = StringResolver.resolve("59995");
                Class theClass;
                try {
                    cachedClass = theClass = app.reflect3.ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                // Only this single findDeclaredMethod call is made, with no getMethod attempt and
                // no superclass fallback.
                method = app.reflect3.ReflectionUtils.findDeclaredMethod(theClass, methodName, app.reflect3.ReflectionUtils.forName(StringResolver.resolve("59996")));
                method.setAccessible(true);
                cachedMethod = method;
            }
            Object obj2 = arg;

            Object[] invokeArgs = new Object[] { obj2 };

            try {
                // obj is the receiver and arg is the single parameter value.
                method.invoke(obj, invokeArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
