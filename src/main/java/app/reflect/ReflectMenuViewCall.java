/*
 * Invokes a one-argument instance method on thiz, passing menuArg, and returns the result as a
 * NavigationBarMenuView. The class name, method name and parameter type name all come from string
 * keys. The Method is found, made accessible and cached on first use, and failures surface through
 * throws Throwable.
 */
package app.reflect;

import com.google.android.material.navigation.NavigationBarMenuView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectMenuViewCall {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static NavigationBarMenuView invokeReturningMenuView(Object thiz, Object menuArg) throws Throwable {
        Class cls = cachedClass;
        Method met = cachedMethod;
        if (met == null) {
            String fqn = StringResolver.resolve("62398");
            String name = StringResolver.resolve("62399");
            try {
                cls = ReflectionUtils.forName(fqn);
                cachedClass = cls;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            // Reflective lookup matches parameter types exactly, so the declared type is resolved
            // by name. It sits outside the try, so a failure here leaves as ClassNotFoundException
            // rather than NoClassDefFoundError.
            Class[] params = new Class[]{ReflectionUtils.forName(StringResolver.resolve("62400"))};
            try {
                met = ReflectionUtils.getMethod(cls, name, params);
            } catch (NoSuchMethodException e) {
                // walk up the hierarchy until the declared method is found
                while (true) {
                    try {
                        met = ReflectionUtils.findDeclaredMethod(cls, name, params);
                        break;
                    } catch (NoSuchMethodException ignored) {
                        cls = cls.getSuperclass();
                    }
                }
            }
            met.setAccessible(true);
            cachedMethod = met;
        }
        Object[] args = new Object[]{menuArg};
        Object result;
        try {
            result = met.invoke(thiz, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // A result of another type fails here with ClassCastException, while a null result is
        // returned as null.
        final NavigationBarMenuView casted = (NavigationBarMenuView) result;
        return casted;
    }
}
