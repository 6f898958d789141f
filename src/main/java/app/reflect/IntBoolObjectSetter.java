/*
 * Invokes a method that takes an int, a boolean and an object of a resolved class, named through
 * StringResolver keys, on a given object, and discards the result. The Method is found once among
 * the loaded class's own declared methods and cached in static fields. There is no superclass
 * search.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IntBoolObjectSetter {
    private static Class cachedClass = null;

    private static Method cachedMethod = null;

    public static void invokeIntBoolObject(Object _this, int i, boolean b, Object o) throws Throwable {

            Class clazz = cachedClass;
            Method method = cachedMethod;

            if (method == null) {
                String className;

                className = StringResolver.resolve("58363");

                // The first time it's called
                String methodName;

                methodName = StringResolver.resolve("58364");

                try {
                    clazz = cachedClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // The third parameter type is loaded from another key each time the lookup runs.
                // All three types must match the declaration exactly for the search to succeed.
                method = ReflectionUtils.findDeclaredMethod(clazz, methodName, int.class, boolean.class, ReflectionUtils.forName(StringResolver.resolve("58365")));

                method.setAccessible(true);
                cachedMethod=method;
            }

            try {
                // i and b are boxed for invoke and unboxed again to match the int and boolean
                // parameters. o must be an instance of the resolved third type, or invoke throws
                // IllegalArgumentException.
                method.invoke(_this, i, b, o);
            } catch (InvocationTargetException ite) {
                throw ite.getCause();
            }

    }
}
