/*
 * Fetches an AnimatableValue from an object by calling, through reflection, a zero-parameter
 * method whose owner class and name StringResolver yields for fixed keys. The lookup runs on the
 * first call only: it loads the class and tries getMethod. On failure it scans declared methods up
 * the superclass chain, and the result is made accessible and cached statically.
 */
package app.reflect;

import com.airbnb.lottie.model.animatable.AnimatableValue;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class AnimatableValueInvoker2 {
    private static Method cachedMethod;
    private static Class cachedClass;

    public static AnimatableValue readAnimatableValue(Object thisObject) throws Throwable {
        Class clazz = cachedClass;
        Method method = cachedMethod;
        if (method == null) {
            try {
                clazz = cachedClass = ReflectionUtils.forName(StringResolver.resolve("40845"));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            // An empty parameter-type array limits the lookup to the overload that takes no
            // parameters.
            Class[] parameterTypes = {};
            try {
                method = ReflectionUtils.getMethod(clazz, StringResolver.resolve("40846"), parameterTypes);
            } catch (NoSuchMethodException e1) {
                // Walk up the class hierarchy until the declared method is found.
                do {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(clazz, StringResolver.resolve("40846"), parameterTypes);
                        break;
                    } catch (NoSuchMethodException e2) {
                        ;
                    }
                    // After each failed declared lookup the search moves to the superclass and
                    // retries with the same name and parameter types.
                    clazz = clazz.getSuperclass();
                } while (true);
            }
            method.setAccessible(true);
            cachedMethod = method;
        }
        Object[] args = {};
        try {
            // An object that does not implement AnimatableValue makes the cast throw
            // ClassCastException; null is returned unchanged.
            return (AnimatableValue) method.invoke(thisObject, args);
        } catch (InvocationTargetException e3) {
            // The target's own exception is rethrown in place of the reflective wrapper.
            throw e3.getCause();
        }
    }

}
