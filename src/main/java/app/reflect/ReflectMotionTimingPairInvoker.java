/*
 * Invokes a one-argument instance method on obj, found by reflection, and returns its MotionTiming
 * result. The first call turns StringResolver keys into the class, method name and parameter type.
 * It tries ReflectionUtils.getMethod, then walks the superclass chain with findDeclaredMethod, and
 * caches the accessible Method in a static field, so later calls skip straight to invoke. Target
 * exceptions are unwrapped, and all throwables are rethrown unchecked.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectMotionTimingPairInvoker {
    private static Class cachedClass;
    private static Method cachedMethod;
    public static com.google.android.material.animation.MotionTiming invokeMotionTimingWithArg(Object obj, Object obj2) {
        try {
            Class cls = cachedClass;
            Method method = cachedMethod;

            if (method == null) {
                try {
                    cls = ReflectionUtils.forName(StringResolver.resolve("57086"));
                    cachedClass = cls;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                String methodName = StringResolver.resolve("57087");
                Class[] paramTypes = {
                        ReflectionUtils.forName(StringResolver.resolve("57088"))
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

            Object result;
            try {
                result = cachedMethod.invoke(target, args);
            } catch (InvocationTargetException e) {
                Throwable throwable = e.getCause();
                // Rethrowing the cause means callers see the target's own exception rather than
                // the InvocationTargetException wrapper.
                throw throwable;
            }

            return (com.google.android.material.animation.MotionTiming) result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is. The
        // call site infers T as RuntimeException, so no throws clause is needed, and throw
        // sneakyThrow(...) ends the catch block.
        throw (T) thrown;
    }
}
