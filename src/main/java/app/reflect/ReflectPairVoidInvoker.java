/*
 * Invokes a single-argument instance method on obj, passing obj2, with the method resolved by
 * reflection and the return value dropped. On the first call, StringResolver keys name the class,
 * method and parameter type. Lookup tries ReflectionUtils.getMethod, then findDeclaredMethod on
 * each superclass in turn, and the accessible Method is stored in static fields. Target exceptions
 * are unwrapped, and every throwable leaves unchecked via sneakyThrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectPairVoidInvoker {
    private static Class cachedClass;
    private static Method cachedMethod;
    public static void invokeVoidWithArg(Object obj, Object obj2) {
        try {
            Class cls = cachedClass;
            Method method = cachedMethod;

            if (method == null) {
                try {
                    cls = ReflectionUtils.forName(StringResolver.resolve("57136"));
                    cachedClass = cls;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                String methodName = StringResolver.resolve("57137");
                // This type is loaded outside the class try block, so a missing parameter type
                // escapes as ClassNotFoundException through sneakyThrow.
                Class[] paramTypes = {
                        ReflectionUtils.forName(StringResolver.resolve("57138"))
                };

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

            try {
                cachedMethod.invoke(target, args);
            } catch (InvocationTargetException e) {
                Throwable throwable = e.getCause();
                // The target's own exception is rethrown rather than the reflective wrapper.
                throw throwable;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is inferred as RuntimeException at the call site, checked throwables pass
        // through undeclared. The erased cast leaves the object unchanged.
        throw (T) thrown;
    }
}
