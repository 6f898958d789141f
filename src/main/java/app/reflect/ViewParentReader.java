/*
 * Returns a ViewParent obtained by reflectively calling a no-argument method on the receiver,
 * without declaring any checked exception. Class and method names come from StringResolver keys.
 * The first call resolves and caches the accessible Method. All failures pass through rethrow
 * unchanged.
 */
package app.reflect;

import android.view.ViewParent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ViewParentReader {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static ViewParent readViewParent(Object receiver) {
        try {
            Class clazz = cachedClass;
            Method cachedMethod2 = cachedMethod;
            // The lookup runs while cachedMethod is null. Since the field is set only after
            // success, a failed resolution is retried on the next call.
            if (cachedMethod2 == null) {
                String className = StringResolver.resolve("59347");
                String methodName = StringResolver.resolve("59348");
                Class cachedClass2;
                try {
                    cachedClass2 = ReflectionUtils.forName(className);
                    cachedClass = cachedClass2;
                } catch (ClassNotFoundException throwable) {
                    throw new NoClassDefFoundError(throwable.getMessage());
                }

                Class[] parameterTypes = new Class[0];
                try {
                    cachedMethod2 = ReflectionUtils.getMethod(cachedClass2, methodName, parameterTypes);
                } catch (NoSuchMethodException e) {
                    // fall back to declared methods, walking up the class hierarchy
                    while (true) {
                        try {
                            cachedMethod2 = ReflectionUtils.findDeclaredMethod(cachedClass2, methodName, parameterTypes);
                            break;
                        } catch (NoSuchMethodException e2) {
                            cachedClass2 = cachedClass2.getSuperclass();
                        }
                    }
                }

                cachedMethod2.setAccessible(true);
                cachedMethod = cachedMethod2;
            }

            Object result;
            try {
                result = cachedMethod2.invoke(receiver);
            } catch (InvocationTargetException e) {
                // This unwrapped cause is caught by the outer handler and rethrown unchanged, so
                // callers get the target's exception without a throws clause.
                throw e.getCause();
            }
            return (ViewParent) result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so the erased cast lets any Throwable
     * escape unchecked. The RuntimeException return type exists only so callers can write throw
     * rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
