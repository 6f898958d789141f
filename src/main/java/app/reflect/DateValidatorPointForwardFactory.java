/*
 * Creates a DateValidatorPointForward through a constructor that takes a long, using a class named
 * by a StringResolver key. The constructor is looked up once and cached, with its class, in static
 * fields. Errors propagate under throws Throwable.
 */
package app.reflect;

import com.google.android.material.datepicker.DateValidatorPointForward;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class DateValidatorPointForwardFactory {

    private static Class<?> targetClass;
    private static Constructor<?> targetConstructor;

    public static DateValidatorPointForward createPointForward(long startItem) throws Throwable {
        Class<?> cls = targetClass;
        Constructor<?> methodReflect = targetConstructor;
        if (methodReflect == null) {
            String className = StringResolver.resolve("59536");
            try {
                cls = targetClass = ReflectionUtils.forName(className);
            } catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            // Only the named class is searched; if it has no such constructor, a
            // NoSuchMethodException reaches the caller. setAccessible allows a non-public
            // constructor.
            methodReflect = cls.getDeclaredConstructor(long.class);
            methodReflect.setAccessible(true);

            targetConstructor = methodReflect;
        }
        // startItem is boxed to Long here, and newInstance unboxes it for the long parameter.
        Object[] args = { startItem };
        try {
            return (DateValidatorPointForward) methodReflect.newInstance(args);
        } catch (InvocationTargetException ex) {
            // Throws the constructor's own exception.
            throw ex.getCause();
        }
    }
}
