/*
 * Looks up one method by reflection and calls it on the given object with a single argument,
 * returning a MappedByteBuffer. The class, the method name and the parameter type are named
 * through StringResolver keys, and the result of the lookup is cached in static fields. getBuffer
 * declares no exceptions, but checked ones still reach the caller through sneakyThrow.
 */
package app.reflect;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;

public class BufferProvider {

    /**
     * Set when the class loads, before the method is found.
     */
    private static Class cachedClass;

    /**
     * A null value means the next call redoes the lookup, for example after an earlier lookup
     * threw.
     */
    private static Method cachedMethod;

    public static MappedByteBuffer getBuffer(Object instance, Object arg) {
        try {
            Class localClass = cachedClass;
            Method localMethod = cachedMethod;

            if (localMethod == null) {
                String className = StringResolver.resolve("67699");

                String methodName = StringResolver.resolve("67700");

                try {
                    localClass = cachedClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    // Turns a missing target class into an Error, so callers are not forced to
                    // catch it.
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // Only methods declared on the loaded class itself are searched; there is no
                // superclass fallback here.
                localMethod = ReflectionUtils.findDeclaredMethod(localClass, methodName, ReflectionUtils.forName(StringResolver.resolve("67701")));
                localMethod.setAccessible(true);
                cachedMethod = localMethod;

            }

            Object result = null;
            try {
                // The arg is passed as the single argument. For a static target the receiver is
                // ignored; for an instance method a null instance raises NullPointerException.
                result = localMethod.invoke(instance, arg);
            } catch (InvocationTargetException e) {
                // The cause is the target's own exception.
                throw e.getCause();
            }

            return (MappedByteBuffer) result;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // Lets checked throwables pass through a method with no throws clause.
        throw (T) throwable;
    }
}
