/*
 * Calls a method taking an int and an object of a resolved class on the given object, ignoring any
 * return value. The class, method name and second parameter type all come from StringResolver
 * keys. The Method is resolved once from the class's own declarations and cached statically, with
 * no superclass walk.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IntObjectSetter {
    private static Class cachedClass = null;

    private static Method cachedMethod = null;

    public static void invokeIntObject(Object _this, int i, Object o) throws Throwable {

            Class clazz = cachedClass;
            Method method = cachedMethod;

            if (method == null) {
                String className;

                className = StringResolver.resolve("58402");

                // The first time it's called
                String methodName;

                methodName = StringResolver.resolve("58403");

                try {
                    clazz = cachedClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // The second parameter's class is resolved here. A failure to load it throws
                // ClassNotFoundException, which is not caught and so goes to the caller without
                // being converted to NoClassDefFoundError.
                method = ReflectionUtils.findDeclaredMethod(clazz, methodName, int.class, ReflectionUtils.forName(StringResolver.resolve("58404")));

                method.setAccessible(true);
                cachedMethod=method;
            }

            try {
                // Arguments are passed in the declared order (int, then object), and exceptions
                // from the target are unwrapped below.
                method.invoke(_this, i, o);
            } catch (InvocationTargetException ite) {
                throw ite.getCause();
            }

    }
}
