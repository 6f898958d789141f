/*
 * Produces an android Typeface by reflectively calling a two-object method on a class named
 * through StringResolver, passing the class object as receiver. Both parameter classes are also
 * resolved by name. Lookup tries a public method before walking declared methods up the superclass
 * chain, and the result is cached in the static fields.
 */
package app.reflect;

import android.graphics.Typeface;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class TypefaceFactory {
    private static Class targetClass;
    private static Method targetMethod;

    public static Typeface createTypeface(Object obj, Object obj2) throws Throwable {
        Class cls = targetClass;
        Method method = targetMethod;
        if (method == null) {
            String className = StringResolver.resolve("60914");
            String methodName = StringResolver.resolve("60915");
            try {
                cls = ReflectionUtils.forName(className);
                targetClass = cls;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            // Loaded outside the try above, so a missing parameter class surfaces as
            // ClassNotFoundException, not NoClassDefFoundError, and leaves targetMethod null.
            Class[] parameterTypes = {ReflectionUtils.forName(StringResolver.resolve("60916")),
                    ReflectionUtils.forName(StringResolver.resolve("60917"))};
            try {
                method = ReflectionUtils.getMethod(cls, methodName, parameterTypes);
            } catch (NoSuchMethodException e) {
                // Not a public method: search the declared methods up the class hierarchy
                while (true) {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(cls, methodName, parameterTypes);
                        break;
                    } catch (NoSuchMethodException e2) {
                        cls = cls.getSuperclass();
                    }
                }
            }
            method.setAccessible(true);
            targetMethod = method;
        }
        Object[] objArr = {obj, obj2};
        try {
            Object invoke = method.invoke(cls, objArr);
            // The cast lets null through and rejects any non-Typeface value with
            // ClassCastException.
            return (Typeface) invoke;
        } catch (InvocationTargetException e3) {
            throw e3.getCause();
        }
    }
}
