/*
 * Obtains a Lottie AnimatableFloatValue by calling a no-argument method, found through reflection,
 * on the given object. The class and method names come from StringResolver keys. The first call
 * loads the class and tries ReflectionUtils.getMethod. On NoSuchMethodException it searches
 * declared methods from that class up through its superclasses, then caches the accessible Method.
 * Later calls invoke the cached Method and cast the result, and the target's exceptions are
 * unwrapped before they are rethrown.
 */
package app.reflect;

import com.airbnb.lottie.model.animatable.AnimatableFloatValue;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class FloatValueBridge {
    private static Class targetClass;
    /**
     * Cached Method; null until a lookup completes, so failed lookups are retried.
     */
    private static Method targetMethod;

    public static AnimatableFloatValue getAnimatableFloat(Object instance) throws Throwable {
        Class clazz = targetClass;
        Method method = targetMethod;
        if (method == null) {
            String className = StringResolver.resolve("41199");
            String methodName = StringResolver.resolve("41200");
            try {
                clazz = ReflectionUtils.forName(className);
                targetClass = clazz;
            } catch (ClassNotFoundException e) {
                // A missing target class becomes NoClassDefFoundError with the same message.
                throw new NoClassDefFoundError(e.getMessage());
            }

            Class<?>[] paramTypes = new Class<?>[0];
            try {
                method = ReflectionUtils.getMethod(clazz, methodName, paramTypes);
            } catch (NoSuchMethodException primary) {
                // Fall back to declared methods, walking up the class hierarchy
                Class<?> search = clazz;
                // Walks up one superclass on each miss and stops at the first class where the
                // lookup succeeds.
                while (true) {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(search, methodName, paramTypes);
                        break;
                    } catch (NoSuchMethodException ex) {
                        search = search.getSuperclass();
                    }
                }
            }

            // Lets a non-public method be called on later invocations too.
            method.setAccessible(true);
            targetMethod = method;
        }
        Object[] args = new Object[0];
        try {
            Object result = method.invoke(instance, args);
            // A null return passes through as null; a result of another type fails with
            // ClassCastException.
            return (AnimatableFloatValue) result;
        } catch (InvocationTargetException e) {
            // Callers see the target's own exception rather than InvocationTargetException.
            throw e.getCause();
        }
    }
}
