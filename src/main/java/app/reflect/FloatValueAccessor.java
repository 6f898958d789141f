/*
 * Reads a Lottie AnimatableFloatValue by calling a no-argument method on the target through
 * reflection. The class and method names come from StringResolver, and the Method is looked up
 * once and cached in a static field. Unlike the related accessors, this one has no catch-all and
 * no rethrow helper. It declares throws Throwable, so callers must handle checked reflection
 * exceptions themselves.
 */
package app.reflect;

import com.airbnb.lottie.model.animatable.AnimatableFloatValue;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class FloatValueAccessor {

    /**
     * The class resolved from the name. It stays unchanged when the method is later found in a
     * superclass.
     */
    private static Class clazz;
    private static Method method;

    public static com.airbnb.lottie.model.animatable.AnimatableFloatValue readFloatValue(Object target) throws Throwable {
        Class clazz = FloatValueAccessor.clazz;
        Method method = FloatValueAccessor.method;

        // Resolution runs only while no Method is cached, and the cache is filled only after
        // setAccessible succeeds.
        if (method == null) {

            String className = StringResolver.resolve("41125");
            String METHOD_NAME = StringResolver.resolve("41126");

            try {
                clazz = ReflectionUtils.forName(className);
                FloatValueAccessor.clazz = clazz;
            } catch (ClassNotFoundException e) {
                // A missing class becomes an unchecked NoClassDefFoundError with the original
                // message.
                throw new NoClassDefFoundError(e.getMessage());
            }

            // Public lookup first, then declared methods up the class hierarchy
            try {
                method = ReflectionUtils.getMethod(clazz, METHOD_NAME);
            } catch (NoSuchMethodException e) {
                while (true) {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(clazz, METHOD_NAME);
                        break;
                    } catch (NoSuchMethodException ignored) {
                        // Moves the declared-method search to the next superclass after each miss.
                        clazz = clazz.getSuperclass();
                    }
                }
            }
            method.setAccessible(true);

            FloatValueAccessor.method = method;
        }

        try {
            // Checked exceptions from invoke, such as IllegalAccessException, reach the caller
            // through the throws Throwable clause.
            return (com.airbnb.lottie.model.animatable.AnimatableFloatValue)method.invoke(target);
        } catch (InvocationTargetException e) {
            // Throws the invoked method's own exception, not InvocationTargetException.
            throw e.getCause();
        }
    }

}
