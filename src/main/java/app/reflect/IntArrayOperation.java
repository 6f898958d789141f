/*
 * Passes two int arrays to a two-parameter method found by reflection and returns the int array it
 * produces. Class name, method name and both parameter types are resolved through StringResolver
 * on the first call. The Method is then cached in static fields, and any failure is rethrown
 * unchecked.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IntArrayOperation {

    private static Class targetClass;

    private static Method targetMethod;

    public static int[] apply(int[] first, int[] second) {
        try {
            // Cached values are read into locals first, so after the first call clazz holds the
            // loaded class used as the receiver below.
            Class clazz = targetClass;
            Method method = targetMethod;

            if (method == null) {
                final String className = StringResolver.resolve("60173");
                final String methodName = StringResolver.resolve("60174");
                // base
                try {
                    clazz = ReflectionUtils.forName(className);
                    targetClass = clazz;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // method
                final Class[] parameterTypes = new Class[2];
                // Parameter types are loaded by name too; a ClassNotFoundException here is not
                // converted and reaches the outer catch, which rethrows it unchecked.
                parameterTypes[0] = ReflectionUtils.forName(StringResolver.resolve("60175"));
                parameterTypes[1] = ReflectionUtils.forName(StringResolver.resolve("60176"));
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
                method.setAccessible(true);
                targetMethod = method;
            }

            Object[] args = new Object[2];
            args[0] = first;
            args[1] = second;

            try {
                // The Class object is passed as the receiver, which Method.invoke ignores for a
                // static method. Each array is a single element of args, so neither is spread into
                // separate arguments.
                return (int[]) method.invoke(clazz, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }

}
