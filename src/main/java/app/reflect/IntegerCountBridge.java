/*
 * Reflectively calls a no-argument instance method on the given object and returns its result as
 * an Integer. StringResolver gives the class and method names on the first call. The method is
 * then located, made accessible and cached statically, so later calls skip all lookup. Any
 * Throwable, checked or not, reaches the caller through rethrow, which lets the method declare no
 * throws clause.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IntegerCountBridge {
    private static Class<?> cachedClass;
    private static Method cachedMethod;

    public static Integer callIntegerCount(Object target) {
        try {
            Class<?> clazz = cachedClass;
            Method method = cachedMethod;
            Object result;

            // Because cachedMethod is assigned only after a successful lookup, a failure here
            // makes the next call start over.
            if (method == null) {
                String cls = StringResolver.resolve("50787");
                String mtd = StringResolver.resolve("50788");

                try {
                    clazz = ReflectionUtils.forName(cls);
                    cachedClass = clazz;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                Class<?>[] params = new Class<?>[0];
                try {
                    method = ReflectionUtils.getMethod(clazz, mtd, params);
                } catch (NoSuchMethodException ex) {
                    // Fall back to declared methods up the class hierarchy
                    Class<?> currentClass = clazz;
                    // Starting from the loaded class, each NoSuchMethodException moves the search
                    // one superclass up; the first class that declares the method ends the loop.
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(currentClass, mtd, params);
                            break;
                        } catch (NoSuchMethodException ignore) {
                            currentClass = currentClass.getSuperclass();
                        }
                    }
                }

                method.setAccessible(true);
                cachedMethod = method;
            }

            Object[] args = new Object[0];
            try {
                // target is the receiver, so it must be an instance of the declaring class; invoke
                // boxes an int result to Integer.
                result = method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            // A null result stays null after the cast.
            return (Integer) result;
        } catch (Throwable thrown) {
            // rethrow always throws, so this throw never executes; it only ends the path for the
            // compiler.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
