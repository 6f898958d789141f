/*
 * Invokes a method taking an object of a resolved class, an int and a boolean on the given object,
 * and discards any result. The class, name and first parameter type are read from StringResolver
 * keys. The Method is looked up only among the loaded class's own declarations, then cached in
 * static fields for later calls.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ObjectIntBoolSetter {
    private static Class cachedClass = null;

    private static Method cachedMethod = null;

    public static void invokeObjectIntBool(Object _this, Object o, int i, boolean b) throws Throwable {

            Class clazz = cachedClass;
            Method method = cachedMethod;

            if (method == null) {
                String className;

                className = StringResolver.resolve("58466");

                // The first time it's called
                String methodName;

                methodName = StringResolver.resolve("58467");

                try {
                    clazz = cachedClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // The parameter order here (resolved type, int, boolean) must match both the
                // declaration and the argument order used at the invoke.
                method = ReflectionUtils.findDeclaredMethod(clazz, methodName, ReflectionUtils.forName(StringResolver.resolve("58468")), int.class, boolean.class);

                method.setAccessible(true);
                cachedMethod=method;
            }

            try {
                // A missing or wrongly typed o is rejected by invoke with IllegalArgumentException
                // before the target runs.
                method.invoke(_this, o, i, b);
            } catch (InvocationTargetException ite) {
                throw ite.getCause();
            }

    }
}
