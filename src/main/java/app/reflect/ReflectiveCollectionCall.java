package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Calls a no-argument method, resolved by name on first use, and returns its result as a
 * Collection.
 */
public class ReflectiveCollectionCall {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static Collection invokeForCollection(Object instance) {
        try {
            Class cls = ReflectiveCollectionCall.cachedClass;
            Method method = ReflectiveCollectionCall.cachedMethod;
            // Null means not yet resolved. The field is set only once resolution fully succeeds,
            // so a failure is retried on the next call.
            if (method == null) {
                String targetClassName = StringResolver.resolve("70279");
                String targetMethodName = StringResolver.resolve("70280");
                try {
                    cls = ReflectionUtils.forName(targetClassName);
                    ReflectiveCollectionCall.cachedClass = cls;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                Class<?>[] paramTypes = new Class<?>[0];

                try {
                    // getMethod covers public methods, inherited ones included. Non-public methods
                    // come only from the superclass walk.
                    method = ReflectionUtils.getMethod(cls, targetMethodName, paramTypes);
                } catch (NoSuchMethodException e) {
                    // Walk up the class hierarchy until a declared method matches
                    for (Class<?> current = cls; ; current = current.getSuperclass()) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(current, targetMethodName, paramTypes);
                            break;
                        } catch (NoSuchMethodException ignored) {
                        }
                    }
                }
                method.setAccessible(true);
                ReflectiveCollectionCall.cachedMethod = method;
            }
            try {
                // A result of another type fails the cast with ClassCastException. Null is
                // returned as is.
                return (Collection) method.invoke(instance);
            } catch (InvocationTargetException e2) {
                throw e2.getCause();
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
