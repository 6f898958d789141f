/*
 * Returns the AnimatableFloatValue produced by reflectively invoking a zero-argument method on the
 * given object, with class and method names taken from StringResolver keys. The first call, marked
 * by a null cachedMethod, loads the class and tries getMethod. On failure it searches declared
 * methods through the superclass chain, then stores the accessible Method for reuse.
 */
package app.reflect;

import com.airbnb.lottie.model.animatable.AnimatableFloatValue;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class FloatValueSupplierInvoker {
    private static Method cachedMethod;
    private static Class cachedClass;

    public static AnimatableFloatValue readFloatSupplierValue(Object thisObject) throws Throwable {
        Class clazz = cachedClass;
        Method method = cachedMethod;
        if (method == null) {
            try {
                // The missing-class case is reported as NoClassDefFoundError, as a direct class
                // reference would fail.
                clazz = cachedClass = ReflectionUtils.forName(StringResolver.resolve("40995"));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            Class[] parameterTypes = {};
            try {
                method = ReflectionUtils.getMethod(clazz, StringResolver.resolve("40996"), parameterTypes);
            } catch (NoSuchMethodException e1) {
                // Walk up the class hierarchy until the declared method is found.
                do {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(clazz, StringResolver.resolve("40996"), parameterTypes);
                        break;
                    } catch (NoSuchMethodException e2) {
                    }
                    // Failing at one level moves the search to the superclass; only a successful
                    // lookup breaks out.
                    clazz = clazz.getSuperclass();
                } while (true);
            }
            method.setAccessible(true);
            cachedMethod = method;
        }
        Object[] args = {};
        try {
            // A non-AnimatableFloatValue result makes the cast throw ClassCastException; null
            // passes through.
            return (AnimatableFloatValue) method.invoke(thisObject, args);
        } catch (InvocationTargetException e3) {
            // The target's own exception is thrown in place of InvocationTargetException.
            throw e3.getCause();
        }
    }

}
