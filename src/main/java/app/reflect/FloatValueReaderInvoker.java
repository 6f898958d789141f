/*
 * Reads an AnimatableFloatValue from an object through a reflective call to a no-argument method,
 * whose class and name StringResolver supplies for fixed keys. The first call, with cachedMethod
 * still null, loads the class and tries getMethod. If that fails, it searches declared methods up
 * the superclass chain, then caches the accessible Method for all later calls.
 */
package app.reflect;

import com.airbnb.lottie.model.animatable.AnimatableFloatValue;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class FloatValueReaderInvoker {
    private static Method cachedMethod;
    private static Class cachedClass;

    public static AnimatableFloatValue readFloatReaderValue(Object thisObject) throws Throwable {
        Class clazz = cachedClass;
        Method method = cachedMethod;
        if (method == null) {
            try {
                // The class name is resolved from its key only on this first call; later calls
                // skip straight to invoke.
                clazz = cachedClass = ReflectionUtils.forName(StringResolver.resolve("41141"));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            Class[] parameterTypes = {};
            try {
                method = ReflectionUtils.getMethod(clazz, StringResolver.resolve("41142"), parameterTypes);
            } catch (NoSuchMethodException e1) {
                // Walk up the class hierarchy until the declared method is found.
                do {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(clazz, StringResolver.resolve("41142"), parameterTypes);
                        break;
                    } catch (NoSuchMethodException e2) {
                    }
                    // Each NoSuchMethodException advances the search one superclass up, and a
                    // found method ends the loop via break.
                    clazz = clazz.getSuperclass();
                } while (true);
            }
            // setAccessible allows the call to reach a method that is not public.
            method.setAccessible(true);
            cachedMethod = method;
        }
        Object[] args = {};
        try {
            // The cast fails with ClassCastException for any non-AnimatableFloatValue result,
            // while null is passed back unchanged.
            return (AnimatableFloatValue) method.invoke(thisObject, args);
        } catch (InvocationTargetException e3) {
            throw e3.getCause();
        }
    }

}
