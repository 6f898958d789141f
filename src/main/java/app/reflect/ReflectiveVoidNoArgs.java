/*
 * Invokes, by reflection, a no-argument method on the given object and ignores its result. The
 * class and method name are resolved from StringResolver keys on the first call, and the Method is
 * found, made accessible and cached. Failures propagate through the declared throws clause.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveVoidNoArgs {
    private static Class cachedClass;
    private static Method cachedMethod;

    /**
     * Declares throws Throwable, so lookup and invocation failures reach the caller unchanged.
     */
    public static void runVoid(Object self) throws Throwable {
        Class cls = cachedClass;
        Method method = cachedMethod;

        if (method == null) {
            String className = StringResolver.resolve("40447");
            String methodName = StringResolver.resolve("40448");

            try {
                cls = ReflectionUtils.forName(className);
                cachedClass = cls;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }

            // An empty signature matches only a method with no parameters.
            Class<?>[] parameterTypes = new Class<?>[0];

            try {
                method = ReflectionUtils.getMethod(cls, methodName, parameterTypes);
            } catch (NoSuchMethodException e) {
                // Falls back to checking each class's declared methods, moving up the superclass
                // chain until a match is found.
                Class<?> search = cls;
                while (true) {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(search, methodName, parameterTypes);
                        break;
                    } catch (NoSuchMethodException ignored) {
                        search = search.getSuperclass();
                    }
                }
            }

            method.setAccessible(true);
            cachedMethod = method;
        }

        Object[] args = new Object[0];
        try {
            // self is the receiver; any return value is discarded.
            method.invoke(self, args);
        } catch (InvocationTargetException e) {
            // Callers see the method's own exception instead of the reflection wrapper.
            throw e.getCause();
        }
    }
}
