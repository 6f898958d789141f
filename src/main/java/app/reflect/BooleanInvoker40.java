/*
 * Calls a method taking one boolean on a given object through reflection and discards any result.
 * callWithFlag resolves the class and method names via StringResolver. It finds the method by
 * public lookup or by walking declared methods up the superclass chain, and caches it statically.
 * On each call the value is boxed into the argument array, and exceptions leave with their
 * original type through sneakyThrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Calls a method looked up by reflection; the class and method are cached after the first call.
 */
public class BooleanInvoker40 {
    private static Class targetClass;
    private static Method targetMethod;

    public static void callWithFlag(Object thisObject, boolean value) {
        try {
            Class tempClass = targetClass;
            Method tempMethod = targetMethod;

            if (tempMethod == null) {
                String className = StringResolver.resolve("61514");
                String methodName = StringResolver.resolve("61515");

                try {
                    tempClass = ReflectionUtils.forName(className);
                    // targetClass is stored before the method lookup, so a failed lookup leaves
                    // the class cached but the method null, and the next call repeats everything.
                    targetClass = tempClass;
                } catch (ClassNotFoundException e) {
                    // The checked ClassNotFoundException becomes an Error with the same message,
                    // which the outer catch then rethrows as is.
                    throw new NoClassDefFoundError(e.getMessage());
                }

                Class[] parameterTypes = new Class[]{boolean.class};
                try {
                    tempMethod = ReflectionUtils.getMethod(tempClass, methodName, parameterTypes);
                } catch (NoSuchMethodException e) {
                    // fall back to declared methods, walking up the superclasses
                    Class nextClass = tempClass;
                    while (true) {
                        try {
                            tempMethod = ReflectionUtils.findDeclaredMethod(nextClass, methodName, parameterTypes);
                            break;
                        } catch (NoSuchMethodException nsme) {
                            nextClass = nextClass.getSuperclass();
                        }
                    }
                }
                tempMethod.setAccessible(true);
                targetMethod = tempMethod;
            }

            // Autoboxing turns, say, true into Boolean.TRUE, and invoke unwraps it back for the
            // boolean parameter.
            Object[] args = new Object[]{value};
            try {
                tempMethod.invoke(thisObject, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            // Because sneakyThrow never returns normally, this throw ends the method on every
            // failure path.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
