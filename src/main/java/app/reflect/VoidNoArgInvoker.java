/*
 * Calls a no-argument method by reflection on the given object and discards any result. The class
 * and method names come from StringResolver keys, and the found Method is cached in static fields
 * so only the first call searches. The search tries getMethod, then declared methods up the
 * superclass chain. Failures, including the target's own exception, reach the caller unchanged
 * through sneakyThrow.
 */
package app.reflect;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class VoidNoArgInvoker {

    private static Class cachedClass;

    private static Method cachedMethod;

    public static void run(Object instance) {
        try {
            Class localClass = cachedClass;
            Method localMethod = cachedMethod;

            if (localMethod == null) {
                String className = StringResolver.resolve("67744");

                String methodName = StringResolver.resolve("67745");

                try {
                    localClass = ReflectionUtils.forName(className);
                    // Cached before the method search, so a failed search leaves only cachedMethod
                    // null.
                    cachedClass = localClass;
                } catch (ClassNotFoundException e) {
                    // A missing class is reported as an Error.
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // An empty parameter list, so only a method with no parameters matches.
                Class[] params = new Class[] {  };

                try {
                    // Public and inherited public methods are matched here.
                    localMethod = ReflectionUtils.getMethod(localClass, methodName, params);
                } catch (NoSuchMethodException e) {
                    // Walk up the class hierarchy looking for a declared match
                    while (true) {
                        try {
                            localMethod = ReflectionUtils.findDeclaredMethod(localClass, methodName, params);
                            break;
                        } catch (NoSuchMethodException ex) {
                            // The search continues on the superclass; it ends on a match or on a
                            // different exception.
                            localClass = localClass.getSuperclass();
                        }
                    }

                }
                // Required when the match is not public.
                localMethod.setAccessible(true);
                cachedMethod = localMethod;

            }

            Object[] args = new Object[] {  };

            try {
                // instance is the receiver. For an instance method, a null instance makes invoke
                // throw NullPointerException; for a static one it is ignored.
                localMethod.invoke(instance, args);
            } catch (InvocationTargetException e) {
                // The target's exception is rethrown in place of the wrapper.
                throw e.getCause();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The erased cast rethrows t without a throws clause.
        throw (T) throwable;
    }
}
