/*
 * Calls a method, found by reflection on first use, on the given object with one argument, and
 * returns the result as a MappedByteBuffer. The class name, method name and parameter type name
 * come from StringResolver keys. The loaded class and method are kept in static fields, so later
 * calls skip the lookup. Any failure, including the target's own exception, is rethrown unchanged
 * through sneakyThrow.
 */
package app.reflect;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;

public class BufferInvoker {

    /**
     * Written as soon as the class loads, even if the method lookup that follows fails.
     */
    private static Class cachedClass;

    /**
     * Stays null until a lookup finishes; while it is null, every call repeats the whole lookup.
     */
    private static Method cachedMethod;

    public static MappedByteBuffer invokeBuffer(Object instance, Object arg) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        try {
            Class localClass = cachedClass;
            Method localMethod = cachedMethod;

            if (localMethod == null) {
                String className = StringResolver.resolve("67666");

                String methodName = StringResolver.resolve("67667");

                try {
                    localClass = cachedClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // The parameter type is loaded outside the try above, so a ClassNotFoundException
                // for it is not turned into NoClassDefFoundError and escapes as itself.
                localMethod = ReflectionUtils.findDeclaredMethod(localClass, methodName, ReflectionUtils.forName(StringResolver.resolve("67668")));
                // Needed so that a non-public declared method can be invoked.
                localMethod.setAccessible(true);
                cachedMethod = localMethod;

            }

            Object result = null;
            try {
                result = localMethod.invoke(instance, arg);
            } catch (InvocationTargetException e) {
                // Unwrapping lets callers see the target method's own exception rather than the
                // reflection wrapper.
                throw e.getCause();
            }

            // A null result passes the cast; a result of any other type raises ClassCastException.
            return (MappedByteBuffer) result;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast is erased and T is inferred as RuntimeException at the call site, so a checked
        // throwable leaves without a declaration. The RuntimeException return type lets callers
        // write throw sneakyThrow(t), so the compiler sees the path end.
        throw (T) throwable;
    }
}
