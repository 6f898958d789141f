/*
 * Reads an int from an object by invoking, through reflection, a no-argument method whose class
 * and name come from StringResolver. The first call finds the method, trying
 * ReflectionUtils.getMethod before a declared-method search up the class hierarchy, and caches it.
 * Every exception leaves through an unchecked rethrow despite the narrower throws clause.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IntQuantityReader {

    private static Class targetClass;

    private static Method targetMethod;

    public static int readQuantity(Object an_Object) throws IllegalAccessException {
        try {
            Class clazz;
            Method method;

            if (targetMethod == null) {
                final String className = StringResolver.resolve("59957");
                final String methodName = StringResolver.resolve("59958");
                // base
                try {
                    clazz = ReflectionUtils.forName(className);
                    // targetClass is set before the hierarchy walk, so it keeps the class named by
                    // the resolved string.
                    targetClass = clazz;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // method
                final Class[] parameterTypes = new Class[0];
                try {
                    method = ReflectionUtils.getMethod(clazz, methodName, parameterTypes);
                } catch (NoSuchMethodException e) {
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(clazz, methodName, parameterTypes);
                            break;
                        } catch (NoSuchMethodException e2) {
                            // retry findDeclaredMethod to find inherited method;
                            clazz = clazz.getSuperclass();
                        }
                    }
                }
                // setAccessible lets a non-public method found by the declared-method search be
                // invoked.
                method.setAccessible(true);
                targetMethod = method;
            }
            clazz = targetClass;
            method = targetMethod;

            Object[] args = new Object[0];

            try {
                return (Integer) method.invoke(an_Object, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable th) {
            // The invoked method's own exception, unwrapped above, also passes here and leaves
            // undeclared.
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }

}
