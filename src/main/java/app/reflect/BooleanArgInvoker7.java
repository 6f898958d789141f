/*
 * Calls a one-argument method on a given object by reflection and returns its boolean result. The
 * first call resolves the class name, method name and parameter type through StringResolver, loads
 * the class, finds and opens the method, and keeps it in static fields. Later calls skip straight
 * to invoke, and any failure reaches the caller undeclared.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BooleanArgInvoker7 {
    private static Class cachedClass;
    private static Method cachedMethod;


    public static boolean invokeForBoolean(Object instance, Object arg1) {
        try {
            Class cls = cachedClass;
            Method method = cachedMethod;
            
            // Only a null cachedMethod triggers the lookup, so a lookup that throws part way is
            // retried on the next call.
            if (method == null) {
                String className = StringResolver.resolve("53239");
                String methodName = StringResolver.resolve("53240");
                try {
                    cls = ReflectionUtils.forName(className);
                    cachedClass = cls;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                Class[] paramTypes = new Class[]{
                        ReflectionUtils.forName(StringResolver.resolve("53241"))
                };

                try {
                    method = ReflectionUtils.getMethod(cls, methodName, paramTypes);
                } catch (NoSuchMethodException e) {
                    // Fall back to declared methods, walking up the class hierarchy
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(cls, methodName, paramTypes);
                            break;
                        } catch (NoSuchMethodException ex) {
                            // Each miss moves cls up one superclass; the loop leaves only through
                            // the break after a find.
                            cls = cls.getSuperclass();
                        }
                    }
                }

                method.setAccessible(true);
                cachedMethod = method;
            }

            Object[] args = new Object[]{arg1};
            try {
                // The result is cast to Boolean and unboxed, so the target must return a non-null
                // Boolean.
                return (Boolean) method.invoke(instance, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so checked
        // exceptions pass through undeclared.
        throw (T) thrown;
    }
}
