/*
 * Calls one no-argument method, found by reflection, on a given object and returns its result cast
 * to a zzsa array. The class and method names are resolved from StringResolver keys on the first
 * call. The Method found then is cached in a static field and reused by every later call. Errors
 * from lookup or from the target itself are rethrown unchecked.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode.zzsa;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ArrayReaderB {
    private static Class targetClass;
    private static Method targetMethod;

    public static zzsa[] readArray(Object obj) throws IllegalAccessException {
        try {
            Class cls = targetClass;
            Method method = targetMethod;
            // The lookup runs only while no Method is cached. After one successful lookup the
            // names are not resolved again.
            if (method == null) {
                String className = StringResolver.resolve("67669");
                String methodName = StringResolver.resolve("67670");
                try {
                    targetClass = ReflectionUtils.forName(className);
                    cls = targetClass;
                } catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                try {
                    // The public lookup is tried first. Only if it fails does the search fall back
                    // to declared methods class by class.
                    method = ReflectionUtils.getMethod(cls, methodName, new Class[0]);
                } catch (NoSuchMethodException ex1) {
                    // walk up the class hierarchy until the declared method is found
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(cls, methodName, new Class[0]);
                            break;
                        } catch (NoSuchMethodException ex2) {
                            cls = cls.getSuperclass();
                        }
                    }
                }
                // Without this, invoking a private or package-private method found by the declared
                // search would fail with IllegalAccessException.
                method.setAccessible(true);
                targetMethod = method;
            }
            try {
                // obj must be an instance of the resolved class or a subclass; otherwise invoke
                // throws IllegalArgumentException, which is rethrown. A non-array result fails the
                // cast with ClassCastException.
                return (zzsa[]) method.invoke(obj);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The declared RuntimeException return type lets the caller write throw rethrow(...), so
        // the compiler treats that branch as ending.
        throw (T) thrown;
    }
}
