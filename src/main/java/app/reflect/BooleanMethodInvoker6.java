/*
 * Calls a no-argument method on the given target and returns its boolean result; the class and
 * method are found through names from StringResolver. The first call resolves both and stores them
 * in static fields, and later calls go straight to the invoke. The lookup first tries
 * ReflectionUtils.getMethod. On NoSuchMethodException it searches declared methods one class at a
 * time, moving up the superclass chain. Any exception, checked or not, reaches the caller as it
 * was thrown, by way of sneakyThrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BooleanMethodInvoker6 {

    /**
     * Holds the class named by the resolved name, not the superclass where a declared method may
     * have been found. Whether the lookup runs depends only on cachedMethod.
     */
    private static Class cachedClass;
    /**
     * Set only after the lookup and setAccessible have both succeeded. If the first call fails,
     * this stays null and the next call repeats the whole lookup.
     */
    private static Method cachedMethod;


    public static boolean invoke(Object target) throws IllegalAccessException {
        Method localKeyframeContainerMethod;
        Class localKeyframeContainerClass;
        try {
            localKeyframeContainerClass = cachedClass;
            localKeyframeContainerMethod = cachedMethod;

            if (localKeyframeContainerMethod == null) {
                String className = StringResolver.resolve("40341");
                String methodName = StringResolver.resolve("40342");

                Class<?> targetClass = null;
                try {
                    targetClass = ReflectionUtils.forName(className);
                    cachedClass = localKeyframeContainerClass = targetClass;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                Class[] parameterTypes = new Class[]{
                };

                Method m;
                try {
                    localKeyframeContainerMethod = ReflectionUtils.getMethod(localKeyframeContainerClass, methodName, parameterTypes);
                } catch (NoSuchMethodException e) {
                    // fall back to declared methods, walking up the class hierarchy
                    while (true) {
                        try {
                            m = ReflectionUtils.findDeclaredMethod(localKeyframeContainerClass, methodName, parameterTypes);
                            localKeyframeContainerMethod = m;
                            break;
                        } catch (NoSuchMethodException ex) {
                            // On a miss, moves up one level so the next pass searches the
                            // superclass's declared methods. The loop ends only when a lookup
                            // succeeds.
                            localKeyframeContainerClass = localKeyframeContainerClass.getSuperclass();
                        }
                    }
                }
                localKeyframeContainerMethod.setAccessible(true);
                cachedMethod = localKeyframeContainerMethod;
            }

            Object[] args = new Object[]{};
            try {
                Object result = localKeyframeContainerMethod.invoke(target, args);
                // invoke returns a boxed Boolean, and this cast unboxes it; for example, a method
                // returning true gives Boolean.TRUE here and then true.
                return (boolean) result;
            } catch (InvocationTargetException e) {
                // Throws the invoked method's own exception instead of the reflection wrapper. The
                // outer catch then passes it through sneakyThrow.
                throw e.getCause();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable leaves unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...) so the
        // compiler treats that branch as ending.
        throw (T) thrown;
    }
}
