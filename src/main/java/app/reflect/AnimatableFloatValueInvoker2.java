/*
 * Reads an AnimatableFloatValue from an object by calling, through reflection, a no-argument
 * method whose class and name come from StringResolver keys. The first call, detected by
 * cachedMethod being null, loads the class and looks the method up with getMethod. If that fails,
 * it searches declared methods up the superclass chain, then caches the result for later calls.
 */
package app.reflect;

import com.airbnb.lottie.model.animatable.AnimatableFloatValue;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class AnimatableFloatValueInvoker2 {
    private static Method cachedMethod;
    private static Class cachedClass;

    public static AnimatableFloatValue readAnimatableFloatValue(Object thisObject) throws Throwable {
        Class clazz = cachedClass;
        Method method = cachedMethod;
        if (method == null) {
            try {
                clazz = cachedClass = ReflectionUtils.forName(StringResolver.resolve("40965"));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            Class[] parameterTypes = {};
            try {
                // getMethod is tried first, and only its NoSuchMethodException starts the
                // declared-method search below.
                method = ReflectionUtils.getMethod(clazz, StringResolver.resolve("40966"), parameterTypes);
            } catch (NoSuchMethodException e1) {
                // Walk up the class hierarchy until the declared method is found.
                do {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(clazz, StringResolver.resolve("40966"), parameterTypes);
                        break;
                    } catch (NoSuchMethodException e2) {
                    }
                    // Each miss moves one class up; the loop leaves only through the break or an
                    // exception escaping the lookup.
                    clazz = clazz.getSuperclass();
                } while (true);
            }
            method.setAccessible(true);
            cachedMethod = method;
        }
        Object[] args = {};
        try {
            // The cast throws ClassCastException if the target returns another type; a null result
            // passes through as null.
            return (AnimatableFloatValue) method.invoke(thisObject, args);
        } catch (InvocationTargetException e3) {
            throw e3.getCause();
        }
    }

}
