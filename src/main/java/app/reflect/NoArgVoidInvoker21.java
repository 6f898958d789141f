/*
 * Calls a no-argument method on a given object through reflection and discards its result.
 * invokeVoid resolves the class and method names via StringResolver and loads the class. It finds
 * the method publicly or among declared methods while climbing superclasses, and caches it in
 * static fields so later calls go straight to invoke. All failures leave through sneakyThrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Calls a method looked up by reflection; the class and method are cached after the first call.
 */
public class NoArgVoidInvoker21 {
    private static Class targetClass;
    private static Method targetMethod;

    public static void invokeVoid(Object thisObject) throws IllegalAccessException {
        try {
            Class tempClass = targetClass;
            Method tempMethod = targetMethod;

            if (tempMethod == null) {
                String className = StringResolver.resolve("61661");
                String methodName = StringResolver.resolve("61662");

                try {
                    tempClass = ReflectionUtils.forName(className);
                    // Written before the method search, so a failed search leaves the class cached
                    // and the method null, and the next call repeats the whole lookup.
                    targetClass = tempClass;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                Class[] parameterTypes = new Class[0];
                try {
                    tempMethod = ReflectionUtils.getMethod(tempClass, methodName, parameterTypes);
                } catch (NoSuchMethodException e) {
                    // fall back to declared methods, walking up the superclasses
                    Class nextClass = tempClass;
                    // Checks tempClass and then each ancestor, stopping at the first that declares
                    // the method.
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

            Object[] args = new Object[0];
            try {
                // The method's return value, if any, is ignored.
                tempMethod.invoke(thisObject, args);
            } catch (InvocationTargetException e) {
                // Callers get the target's own exception instead of InvocationTargetException.
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
