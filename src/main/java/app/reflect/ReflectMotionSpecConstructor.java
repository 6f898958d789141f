/*
 * Builds a MotionSpec by running, through reflection, the no-argument declared constructor of a
 * class named by a StringResolver key. The Constructor is resolved, made accessible and cached on
 * the first call, and exceptions from the constructor body reach the caller unwrapped.
 */
package app.reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectMotionSpecConstructor {
    private static Class cachedClass;
    private static Constructor cachedConstructor;
    public static com.google.android.material.animation.MotionSpec createMotionSpec() throws Throwable {
        Class cls = cachedClass;
        Constructor ctor = cachedConstructor;

        if (ctor == null) {
            try {
                cls = ReflectionUtils.forName(StringResolver.resolve("58846"));
                cachedClass = cls;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }

            Class[] paramTypes = {};
            // There is no superclass walk here: a missing no-arg constructor throws
            // NoSuchMethodException straight out, and nothing is cached.
            ctor = cls.getDeclaredConstructor(paramTypes);
            ctor.setAccessible(true);
            cachedConstructor = ctor;
        }

        Object[] args = {};

        Object result;
        try {
            result = ctor.newInstance(args);
        } catch (InvocationTargetException e) {
            Throwable throwable = e.getCause();
            throw throwable;
        }

        return (com.google.android.material.animation.MotionSpec) result;
    }
}
