/*
 * Returns an int produced by a no-argument method called reflectively on the passed object, with
 * the class and method named by StringResolver. The Method is located once, made accessible and
 * cached. Any exception, checked or not, is rethrown unchecked, so callers can get more than the
 * declared IllegalAccessException.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IntMeasureReader {

    private static Class targetClass;

    private static Method targetMethod;

    public static int readMeasure(Object an_Object) throws IllegalAccessException {
        try {
            Class clazz;
            Method method;

            if (targetMethod == null) {
                final String className = StringResolver.resolve("59992");
                final String methodName = StringResolver.resolve("59993");
                // base
                try {
                    clazz = ReflectionUtils.forName(className);
                    // Recorded before the search below moves clazz up the hierarchy, so the cached
                    // class is the one loaded by name.
                    targetClass = clazz;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // method
                final Class[] parameterTypes = new Class[0];
                try {
                    method = ReflectionUtils.getMethod(clazz, methodName, parameterTypes);
                } catch (NoSuchMethodException e) {
                    // Runs only when ReflectionUtils.getMethod fails, checking the loaded class
                    // and then each superclass for a declared match.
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
            clazz = targetClass;
            method = targetMethod;

            Object[] args = new Object[0];

            try {
                // Unboxing turns a null result into a NullPointerException.
                return (Integer) method.invoke(an_Object, args);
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
