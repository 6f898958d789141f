/*
 * Reads an AnimatableIntegerValue from an object by reflectively calling a no-argument method
 * named through StringResolver keys. On the first call, with cachedMethod null, the class is
 * loaded and getMethod is tried. If that fails, declared methods are searched up the superclass
 * chain, and the resulting Method is made accessible and cached for every later call.
 */
package app.reflect;

import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IntegerValueInvoker3 {
    private static Method cachedMethod;
    private static Class cachedClass;

    public static AnimatableIntegerValue readAnimatableIntegerValue(Object thisObject) throws Throwable {
        Class clazz = cachedClass;
        Method method = cachedMethod;
        if (method == null) {
            try {
                clazz = cachedClass = ReflectionUtils.forName(StringResolver.resolve("41078"));
            } catch (ClassNotFoundException e) {
                // Converting ClassNotFoundException to NoClassDefFoundError keeps the failure an
                // Error, like a missing class on direct use.
                throw new NoClassDefFoundError(e.getMessage());
            }
            // No parameter types means only the overload without parameters can match.
            Class[] parameterTypes = {};
            try {
                method = ReflectionUtils.getMethod(clazz, StringResolver.resolve("41079"), parameterTypes);
            } catch (NoSuchMethodException e1) {
                // Walk up the class hierarchy until the declared method is found.
                do {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(clazz, StringResolver.resolve("41079"), parameterTypes);
                        break;
                    } catch (NoSuchMethodException e2) {
                    }
                    // Each unsuccessful declared lookup climbs to the superclass before trying
                    // again with the same name.
                    clazz = clazz.getSuperclass();
                } while (true);
            }
            method.setAccessible(true);
            cachedMethod = method;
        }
        Object[] args = {};
        try {
            // ClassCastException results if the value is not an AnimatableIntegerValue; a null
            // value is returned as null.
            return (AnimatableIntegerValue) method.invoke(thisObject, args);
        } catch (InvocationTargetException e3) {
            throw e3.getCause();
        }
    }

}
