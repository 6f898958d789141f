/*
 * Calls a two-parameter method found by reflection and returns its result as an MlKitException.
 * The method comes from the class named by a StringResolver key, either as a public method or as a
 * method declared on that class or a superclass, and is cached in static fields. The Class object
 * is passed in the receiver slot, which Method.invoke ignores when the target is static. instance
 * and arg become the two arguments.
 */
package app.reflect;

import com.google.mlkit.common.MlKitException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ExceptionFactory {

    private static Class cachedClass;

    private static Method cachedMethod;

    public static MlKitException createException(Object instance, Object arg) {
        try {
            Class localClass = cachedClass;
            Method localMethod = cachedMethod;

            if (localMethod == null) {
                String className = StringResolver.resolve("68057");

                String methodName = StringResolver.resolve("68058");

                try {
                    localClass = ReflectionUtils.forName(className);
                    // Kept even if the method lookup below fails, so a retry reloads only the
                    // method.
                    cachedClass = localClass;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // Both parameter types are loaded on each lookup attempt; a missing one is
                // rethrown as ClassNotFoundException.
                Class[] params = new Class[] { ReflectionUtils.forName(StringResolver.resolve("68059")), ReflectionUtils.forName(StringResolver.resolve("68060")) };

                try {
                    // Tried first because it also finds inherited public methods.
                    localMethod = ReflectionUtils.getMethod(localClass, methodName, params);
                } catch (NoSuchMethodException e) {
                    // Walk up the class hierarchy looking for a declared match
                    while (true) {
                        try {
                            localMethod = ReflectionUtils.findDeclaredMethod(localClass, methodName, params);
                            break;
                        } catch (NoSuchMethodException ex) {
                            // The search ends only on a declared match or on a different
                            // exception.
                            localClass = localClass.getSuperclass();
                        }
                    }

                }
                localMethod.setAccessible(true);
                cachedMethod = localMethod;

            }

            Object result = null;
            try {
                // On the first call the receiver may be an ancestor class, and on later calls it
                // is cachedClass. For a static target either one is ignored.
                result = localMethod.invoke(localClass, instance, arg);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            // A null return from the target passes through as null.
            return (MlKitException) result;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // Rethrows t with its original type, unchecked at compile time.
        throw (T) throwable;
    }
}
