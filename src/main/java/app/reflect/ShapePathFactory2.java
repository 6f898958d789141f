/*
 * Creates a ShapePath by calling the no-argument constructor of a class whose name comes from a
 * StringResolver key. The constructor is found once, made accessible and cached, and every later
 * call simply creates a new instance. Throwable is declared, so failures propagate, with
 * exceptions from the constructor unwrapped.
 */
package app.reflect;

import com.google.android.material.shape.ShapePath;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ShapePathFactory2 {
    private static Class<?> targetClass;
    /**
     * Stays null until the constructor is found and opened, so a failed first call is retried on
     * the next.
     */
    private static Constructor cachedConstructor;

    public static ShapePath createShapePath() throws Throwable {
        Class<?> clazz = targetClass;
        Constructor constructor = cachedConstructor;
        if (constructor == null) {
            String className = StringResolver.resolve("62542");
            try {
                Class<?> resolvedClass = ReflectionUtils.forName(className);
                targetClass = resolvedClass;
                clazz = resolvedClass;
            } catch (ClassNotFoundException classNotFoundException) {
                NoClassDefFoundError noClassDefFoundError = new NoClassDefFoundError(classNotFoundException.getMessage());
                // Replaced with an unchecked Error that keeps the original message.
                throw noClassDefFoundError;
            }
            // Only constructors declared on the loaded class itself are searched. If none takes
            // zero arguments, NoSuchMethodException reaches the caller.
            constructor = clazz.getDeclaredConstructor(new Class[0]);
            constructor.setAccessible(true);
            cachedConstructor = constructor;
        }
        Object[] args = new Object[0];
        try {
            // The cast fails with ClassCastException if the loaded class is not a ShapePath.
            return (ShapePath) constructor.newInstance(args);
        } catch (InvocationTargetException invocationTargetException) {
            // An exception thrown inside the constructor reaches the caller directly.
            throw invocationTargetException.getCause();
        }
    }
}
