/*
 * Invokes a no-argument method on a target and returns the result as an AnimatableFloatValue; the
 * class and method names come from StringResolver. Lookup runs only while the static method cache
 * is empty. It tries a public lookup first, then searches declared methods up the class chain.
 * There is no sneakyThrow here: the method declares throws Throwable, so callers must handle or
 * declare every failure.
 */
package app.reflect;

import com.airbnb.lottie.model.animatable.AnimatableFloatValue;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class FloatValueGetter {
    private static Class cachedClass;
    private static Method cachedMethod;
    public static AnimatableFloatValue invokeGetFloatValue(Object target) throws Throwable {
        Class clazz = cachedClass;
        Method method = cachedMethod;
        // If lookup fails after the class loads, cachedMethod stays null and the next call starts
        // over.
        if (method == null) {
            try {
                clazz = ReflectionUtils.forName(StringResolver.resolve("40497"));
                cachedClass = clazz;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            Class[] types = new Class[0];
            try {
                // Tried first; only a NoSuchMethodException here starts the superclass walk below.
                method = ReflectionUtils.getMethod(clazz, StringResolver.resolve("40498"), types);
            } catch (NoSuchMethodException e) {
                // Walk up the hierarchy until a declared method matches.
                while (true) {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(clazz, StringResolver.resolve("40498"), types);
                        break;
                    } catch (NoSuchMethodException e1) {
                        // Each miss moves one level up the hierarchy; the loop exits only when a
                        // lookup returns.
                        clazz = clazz.getSuperclass();
                    }
                }
            }
            method.setAccessible(true);
            cachedMethod = method;
        }
        Object[] args = new Object[0];
        try {
            return (AnimatableFloatValue) method.invoke(target, args);
        } catch (InvocationTargetException e) {
            // Rethrows the target's own exception, which the throws Throwable clause lets escape
            // directly.
            throw e.getCause();
        }
    }
}
