/*
 * Calls a no-argument method on a given object and returns its result as zzpc. Class and method
 * names are resolved, and the method is looked up and cached with access enabled, only while the
 * cached Method is still null. Any Throwable, including the target's exception taken out of
 * InvocationTargetException, is passed through sneakyThrow, so checked exceptions escape
 * undeclared despite the narrower throws clause.
 */
package app.reflect;

import com.google.android.gms.internal.measurement.zzpc;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

// Invoker for method to get zzpc from an object
public class ZzpcMethodInvoker {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static zzpc invokeZzpc(Object obj) throws IllegalAccessException {
        try {
            Class clazz = cachedClass;
            Method method = cachedMethod;
            if (method == null) {
                String className = StringResolver.resolve("52799");
                String methodName = StringResolver.resolve("52800");

                try {
                    clazz = ReflectionUtils.forName(className);
                    cachedClass = clazz;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                Class[] paramTypes = new Class[]{ };

                try {
                    // If no public method matches, the loop walks from the resolved class up
                    // through its superclasses until one declares the method, which reaches
                    // non-public inherited methods.
                    method = ReflectionUtils.getMethod(clazz, methodName, paramTypes);
                } catch (NoSuchMethodException e) {
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(clazz, methodName, paramTypes);
                            break;
                        } catch (NoSuchMethodException ex) {
                            clazz = clazz.getSuperclass();
                        }
                    }
                }

                method.setAccessible(true);
                cachedMethod = method;
            }

            try {
                Object result = method.invoke(obj);
                return (zzpc) result;
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // The erased cast to T performs no check, so the throwable keeps its real type. The
        // RuntimeException return type exists only so the caller can write throw.
        throw (T) t;
    }
}
