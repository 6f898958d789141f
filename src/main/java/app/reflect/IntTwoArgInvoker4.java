/*
 * Calls an int method taking two ints on a class found by reflection from StringResolver names,
 * with the class object as receiver. The Method is cached after the first lookup. Any throwable
 * from lookup or invocation is rethrown unchanged through rethrow, so the public method declares
 * no checked exceptions.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IntTwoArgInvoker4 {
    private static Class targetClass;
    private static Method targetMethod;

    /**
     * Callers may still receive a checked exception, for example one thrown by the invoked method,
     * even though none is declared.
     */
    public static int invokeIntFromInts(int i, int i2) {
        try {
            Class cls = targetClass;
            Method method = targetMethod;
            if (method == null) {
                String className = StringResolver.resolve("60844");
                String methodName = StringResolver.resolve("60845");
                try {
                    cls = ReflectionUtils.forName(className);
                    targetClass = cls;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                Class[] parameterTypes = {Integer.TYPE, Integer.TYPE};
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
            // The Integer values are unboxed by Method.invoke into the int parameters.
            Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2)};
            try {
                Object invoke = method.invoke(cls, objArr);
                return ((Integer) invoke).intValue();
            } catch (InvocationTargetException e3) {
                throw e3.getCause();
            }
        } catch (Throwable thrown) {
            // rethrow never returns; the throw keyword only tells the compiler this path ends.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, and the erased cast performs no
        // check, so the original throwable propagates as is.
        throw (T) thrown;
    }
}
