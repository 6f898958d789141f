/*
 * Calls a no-argument method by reflection without a target object and returns the result as zzrx.
 * On the first call the class and method names come from StringResolver. The method is found by
 * ReflectionUtils, with a walk up the superclasses as a fallback, then opened with setAccessible
 * and cached. Exceptions from the call or the lookup reach the caller unchecked.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode.zzrx;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class NoArgResultInvoker {
    private static Class cachedClass;
    private static Method cachedMethod;


    public static zzrx invokeForResult() {
        try {
            Class cls = cachedClass;
            Method method = cachedMethod;
            
            if (method == null) {
                String className = StringResolver.resolve("53124");
                String methodName = StringResolver.resolve("53125");
                try {
                    cls = ReflectionUtils.forName(className);
                    cachedClass = cls;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // An empty parameter array selects the overload with no parameters.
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
                            // cls is a local, so climbing here does not change cachedClass.
                            cls = cls.getSuperclass();
                        }
                    }
                }

                method.setAccessible(true);
                cachedMethod = method;
            }

            Object[] args = new Object[0];
            try {
                // The receiver passed is the Class object, which Method.invoke ignores for a
                // static method; for an instance method it would be rejected unless cls is an
                // instance of the declaring class.
                return (zzrx) method.invoke(cls, args);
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
