/*
 * Invokes a one-argument instance method on obj, located by reflection, and returns its
 * android.graphics.Matrix result. The first call resolves the class, method name and parameter
 * type from StringResolver keys. It tries ReflectionUtils.getMethod and, failing that, searches
 * declared methods class by class up the superclass chain, then caches the accessible Method.
 * Later calls just build the argument array and invoke.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectMatrixInvoker {
    private static Class cachedClass;
    private static Method cachedMethod;
    public static android.graphics.Matrix invokeMatrixWithArg(Object obj, Object obj2) {
        try {
            Class cls = cachedClass;
            Method method = cachedMethod;

            if (method == null) {
                try {
                    cls = ReflectionUtils.forName(StringResolver.resolve("58523"));
                    cachedClass = cls;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                String methodName = StringResolver.resolve("58524");
                // This forName sits outside the try above, so a missing parameter class surfaces
                // as ClassNotFoundException rather than NoClassDefFoundError.
                Class[] paramTypes = {ReflectionUtils.forName(StringResolver.resolve("58525"))};

                method = null;
                try {
                    method = ReflectionUtils.getMethod(cls, methodName, paramTypes);
                } catch (NoSuchMethodException e1) {
                    // walk up the hierarchy until a declared method matches
                    while (method == null) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(cls, methodName, paramTypes);
                        } catch (NoSuchMethodException e) {
                            method = null;
                            cls = cls.getSuperclass();
                        }
                    }
                }

                method.setAccessible(true);
                cachedMethod = method;
            }

            Object target = obj;
            Object[] args = {obj2};

            Object result;
            try {
                result = cachedMethod.invoke(target, args);
            } catch (InvocationTargetException e) {
                Throwable throwable = e.getCause();
                throw throwable;
            }

            // A null return passes the cast. A value of another type throws ClassCastException,
            // which the catch below rethrows unchanged.
            return (android.graphics.Matrix) result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
