/*
 * Calls a parameterless method on a supplied object by reflection and returns its result cast to
 * zzcd. The method reference is resolved once from names given by StringResolver, opened for
 * access and held in static fields, so each later call costs only one Method.invoke. Errors,
 * including checked ones, propagate without being declared.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode.zzcd;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class NoArgValueInvoker {
    private static Class cachedClass;
    private static Method cachedMethod;


    public static zzcd invokeNoArgResult(Object instance) {
        try {
            Class cls = cachedClass;
            Method method = cachedMethod;
            
            // The lookup runs whenever cachedMethod is still null; cachedClass may already be set
            // by an earlier attempt that failed after loading the class.
            if (method == null) {
                String className = StringResolver.resolve("53349");
                String methodName = StringResolver.resolve("53350");
                try {
                    cls = ReflectionUtils.forName(className);
                    cachedClass = cls;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                Class[] paramTypes = new Class[0];
                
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

            Object[] args = new Object[0];
            try {
                // instance must be an object of the declaring class, or invoke throws
                // IllegalArgumentException; null works only for a static method.
                return (zzcd) method.invoke(instance, args);
            } catch (InvocationTargetException e) {
                // Rethrowing the cause keeps the target's own exception type visible to callers.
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
