/*
 * Returns a float from a no-argument method on the passed object, with the names resolved from
 * StringResolver keys. After the first successful lookup, the Method stays cached in static
 * fields. Only the loaded class's own declared methods are searched, with no superclass walk and
 * no getMethod attempt.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class FloatAccessor2 {
    private static Class cachedClass = null;

    private static Method cachedMethod = null;

    public static float getFloat(Object _this) throws Throwable {

            Class clazz = cachedClass;
            Method method = cachedMethod;

            if (method == null) {
                String className;

                className = StringResolver.resolve("58504");

                // The first time it's called
                String methodName;

                methodName = StringResolver.resolve("58505");

                try {
                    clazz = cachedClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // A single declared-method search: when the method is absent or inherited, the
                // resulting exception reaches the caller and the next call repeats the lookup.
                method = ReflectionUtils.findDeclaredMethod(clazz, methodName);

                method.setAccessible(true);
                cachedMethod=method;
            }

            try {
                // invoke returns a boxed Float, and the cast unboxes it to a primitive float.
                return (float) method.invoke(_this);
            } catch (InvocationTargetException ite) {
                throw ite.getCause();
            }

    }
}
