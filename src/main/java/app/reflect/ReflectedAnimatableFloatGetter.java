/*
 * Invokes, by reflection, a no-argument method returning an AnimatableFloatValue on the given
 * object, with class and method names supplied by StringResolver. The first call loads the class,
 * looks the method up and stores both in static fields; later calls skip straight to the invoke.
 * The method declares Throwable, so lookup errors and the target's own exceptions reach the caller
 * unchanged.
 */
package app.reflect;

import com.airbnb.lottie.model.animatable.AnimatableFloatValue;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectedAnimatableFloatGetter {
    private static Method cachedMethod;
    private static Class cachedClass;

    public static AnimatableFloatValue invokeAnimatableFloat(Object obj) throws Throwable {
        Class cls = cachedClass;
        Method m = cachedMethod;
        // Lookup runs until a method is cached; the class is stored first, so a failed search is
        // retried in full on the next call.
        if (m == null) {
            String className = StringResolver.resolve("40716");
            String name = StringResolver.resolve("40717");
            try {
                cls = ReflectionUtils.forName(className);
                cachedClass = cls;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            Class[] args = new Class[] {
            };
            try {
                m = ReflectionUtils.getMethod(cls, name, args);
            } catch (NoSuchMethodException ignore) {
                // Walk up the hierarchy until the declared method is found
                while (true) {
                    try {
                        m = ReflectionUtils.findDeclaredMethod(cls, name, args);
                        break;
                    } catch (NoSuchMethodException ignored) {
                    }
                    cls = cls.getSuperclass();
                }
            }
            m.setAccessible(true);
            cachedMethod = m;
        }
        try {
            Object[] argv = new Object[] { };
            return (AnimatableFloatValue)m.invoke(obj, argv);
        } catch (InvocationTargetException e) {
            // Unwraps the reflection wrapper so callers see the target's own exception.
            throw e.getCause();
        }
    }
}
