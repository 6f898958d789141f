/*
 * Invokes a one-argument method of a class named by StringResolver on the supplied object and
 * returns the result as zzpx. The lookup happens once: the class and parameter type are loaded,
 * and the method is sought through ReflectionUtils with a superclass search as a fallback. It is
 * then made accessible and kept in cachedMethod. Later calls reuse it, and exceptions are
 * unwrapped and rethrown unchecked.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode.zzpx;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ObjectArgResultInvokerAlt {
    private static Class cachedClass;
    private static Method cachedMethod;


    public static zzpx invokeForResultWithArgAlt(Object instance, Object arg) {
        try {
            Class cls = cachedClass;
            Method method = cachedMethod;
            
            if (method == null) {
                String className = StringResolver.resolve("53418");
                String methodName = StringResolver.resolve("53419");
                try {
                    cls = ReflectionUtils.forName(className);
                    cachedClass = cls;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                Class[] paramTypes = new Class[]{
                        ReflectionUtils.forName(StringResolver.resolve("53420"))
                };

                try {
                    method = ReflectionUtils.getMethod(cls, methodName, paramTypes);
                } catch (NoSuchMethodException e) {
                    // Fall back to declared methods, walking up the class hierarchy
                    while (true) {
                        // The search starts at the named class; if findDeclaredMethod also misses
                        // there, the next try is on its superclass.
                        try {
                            method = ReflectionUtils.findDeclaredMethod(cls, methodName, paramTypes);
                            break;
                        } catch (NoSuchMethodException ex) {
                            cls = cls.getSuperclass();
                        }
                    }
                }

                // Without this, invoking a non-public method would fail with
                // IllegalAccessException.
                method.setAccessible(true);
                cachedMethod = method;
            }

            Object[] args = new Object[]{arg};
            try {
                // If the call returns something other than a zzpx, the cast throws
                // ClassCastException to the caller.
                return (zzpx) method.invoke(instance, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
