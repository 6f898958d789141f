/*
 * Fetches a CharSequence from an object by reflectively calling a no-argument method, with class
 * and method names supplied by StringResolver. The first call loads the class, searches for the
 * method, makes it accessible and caches it; later calls only invoke. Any exception is rethrown
 * unchecked.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class CharSequenceAccessor {

    private static Class targetClass;

    private static Method targetMethod;

    public static CharSequence getCharSequence(Object an_Object) {
        try {
            Class clazz;
            Method method;

            if (targetMethod == null) {
                final String className = StringResolver.resolve("59708");
                final String methodName = StringResolver.resolve("59709");
                // base
                try {
                    clazz = ReflectionUtils.forName(className);
                    // Stored before the method search, so targetClass keeps the loaded class even
                    // if the method is later found on a superclass.
                    targetClass = clazz;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // method
                final Class[] parameterTypes = new Class[0];
                try {
                    method = ReflectionUtils.getMethod(clazz, methodName, parameterTypes);
                } catch (NoSuchMethodException e) {
                    // If ReflectionUtils.getMethod finds nothing, the declared methods of the
                    // loaded class and then of each superclass in turn are searched until one
                    // matches.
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
                return (CharSequence) method.invoke(an_Object, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable th) {
            // Checked exceptions, including those thrown by the invoked method, leave undeclared
            // through the generic rethrow helper.
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }

}
