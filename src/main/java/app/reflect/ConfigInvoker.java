/*
 * Invokes a three-parameter method on the given object and discards its result. The method is
 * found by reflection once and cached in static fields. The lookup first tries getMethod, which
 * covers public methods including inherited ones. If that fails, it searches declared methods
 * starting at the loaded class and moving up through its superclasses. Exceptions reach the caller
 * unchanged through sneakyThrow, even though configure declares none.
 */
package app.reflect;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ConfigInvoker {

    private static Class cachedClass;

    private static Method cachedMethod;

    public static void configure(Object instance, Object first, Object second, Object third) {
        try {
            Class localClass = cachedClass;
            Method localMethod = cachedMethod;

            if (localMethod == null) {
                String className = StringResolver.resolve("67857");

                String methodName = StringResolver.resolve("67858");

                try {
                    localClass = ReflectionUtils.forName(className);
                    // cachedClass keeps the class named by the key, even when the method is later
                    // found on an ancestor.
                    cachedClass = localClass;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // All three parameter types must load. A ClassNotFoundException here is outside
                // the conversion above and escapes as itself.
                Class[] params = new Class[] { ReflectionUtils.forName(StringResolver.resolve("67859")), ReflectionUtils.forName(StringResolver.resolve("67860")), ReflectionUtils.forName(StringResolver.resolve("67861")) };

                try {
                    // On success the declared-method walk below is skipped.
                    localMethod = ReflectionUtils.getMethod(localClass, methodName, params);
                } catch (NoSuchMethodException e) {
                    // Walk up the class hierarchy looking for a declared match
                    while (true) {
                        try {
                            localMethod = ReflectionUtils.findDeclaredMethod(localClass, methodName, params);
                            break;
                        } catch (NoSuchMethodException ex) {
                            // localClass now points at the ancestor. The loop exits only on a
                            // match or on an exception other than NoSuchMethodException.
                            localClass = localClass.getSuperclass();
                        }
                    }

                }
                // Makes non-public matches callable.
                localMethod.setAccessible(true);
                cachedMethod = localMethod;

            }

            // Passing an Object[] in the varargs position makes invoke use it as the argument
            // list. The target therefore gets three arguments, not one array.
            Object[] args = new Object[] { first, second, third };

            try {
                localMethod.invoke(instance, args);
            } catch (InvocationTargetException e) {
                // The rethrown exception is the target's own, not InvocationTargetException.
                throw e.getCause();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast is erased, so no check happens here.
        throw (T) throwable;
    }
}
