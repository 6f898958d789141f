/*
 * Calls a one-argument method on a given object by reflection and returns the result as zzca. The
 * first call resolves the class, method and parameter type names through StringResolver. It finds
 * the method with ReflectionUtils and, if that reports it missing, by climbing the superclasses.
 * The opened method is cached in a static field, so later calls only build the argument array and
 * invoke.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode.zzca;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ObjectArgResultInvoker {
    private static Class cachedClass;
    private static Method cachedMethod;


    public static zzca invokeForResultWithArg(Object instance, Object arg) {
        try {
            Class cls = cachedClass;
            Method method = cachedMethod;
            
            if (method == null) {
                String className = StringResolver.resolve("53307");
                String methodName = StringResolver.resolve("53308");
                try {
                    cls = ReflectionUtils.forName(className);
                    cachedClass = cls;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // The parameter type is itself loaded by name; a class-not-found here propagates
                // as ClassNotFoundException, not NoClassDefFoundError, because it lies outside the
                // inner try.
                Class[] paramTypes = new Class[]{
                        ReflectionUtils.forName(StringResolver.resolve("53309"))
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
                            cls = cls.getSuperclass();
                        }
                    }
                }

                method.setAccessible(true);
                cachedMethod = method;
            }

            Object[] args = new Object[]{arg};
            try {
                // A null result passes the cast and is returned as null.
                return (zzca) method.invoke(instance, args);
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
