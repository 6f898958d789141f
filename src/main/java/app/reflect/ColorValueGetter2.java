/*
 * Calls a no-argument method on the given object and returns its result as an
 * AnimatableColorValue, with the class and method name taken from StringResolver keys. The first
 * call loads the class and looks the method up by name with an empty parameter list. If that
 * fails, it searches declared methods up the superclass chain. The Method is then made accessible
 * and cached in a static field for later calls.
 */
package app.reflect;

import com.airbnb.lottie.model.animatable.AnimatableColorValue;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

// Calls a no-argument method resolved by name through reflection; the lookup is cached.
public class ColorValueGetter2 {

    private static Class cachedClass;
    private static Method cachedMethod;

    public static AnimatableColorValue getColorValue(Object target) throws Throwable {
        Class targetClass = cachedClass;
        Method method = cachedMethod;

        // A lookup that throws leaves cachedMethod null, so the next call repeats it.
        if (method == null) {
            final String targetClassName = StringResolver.resolve("40657");
            final String methodName = StringResolver.resolve("40658");
            try {
                targetClass = ReflectionUtils.forName(targetClassName);
                cachedClass = targetClass;
            } catch (final ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }

            final Class[] argTypes = new Class[]{};

            try {
                method = ReflectionUtils.getMethod(targetClass, methodName, argTypes);
            } catch (final NoSuchMethodException e) {
                final boolean OK = true;
                // Each NoSuchMethodException moves the search one superclass up until a declared
                // match is found.
                while (OK) {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(targetClass, methodName, argTypes);
                        // method found
                        break;
                    } catch (final NoSuchMethodException e1) {
                        // moves up to next level
                        targetClass = targetClass.getSuperclass();
                    }
                }
            }

            method.setAccessible(true);

            cachedMethod = method;
        }

        final Object[] args = new Object[]{};

        try {
            // A null result passes the cast; a value of another type throws ClassCastException.
            return (AnimatableColorValue) method.invoke(target, args);

        } catch (final InvocationTargetException e) {
            throw e.getCause();
        }
    }

}
