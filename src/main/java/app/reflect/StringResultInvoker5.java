/*
 * Calls a no-argument method returning a String on a receiver through reflection. The class and
 * method names come from StringResolver. The first call finds the method, or finds it among
 * declared methods up the superclass chain if the first lookup fails, then makes it accessible and
 * caches it. Later calls only invoke it on the given object. Exceptions leave through rethrow
 * unchanged.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class StringResultInvoker5 {
    private static Class loadedClass;
    private static Method cachedMethod;

    public static java.lang.String invokeStringResult(java.lang.Object arg) {
        try {
            Class clazz = loadedClass;
            Method method = cachedMethod;
            
            if (method == null) {
                String className = StringResolver.resolve("53681");
                String methodName = StringResolver.resolve("53682");
                
                try {
                    clazz = loadedClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                
                // Get parameter types
                Class<?>[] paramTypes = new Class<?>[]{};
                
                // Find method with parameter types
                try {
                    method = ReflectionUtils.getMethod(clazz, methodName, paramTypes);
                } catch (NoSuchMethodException e) {
                    Class<?> currentClass = clazz;
                    // Walks from the loaded class up through its superclasses until
                    // findDeclaredMethod finds a match. Any exception other than
                    // NoSuchMethodException leaves the loop and reaches rethrow.
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(currentClass, methodName, paramTypes);
                            break;
                        } catch (NoSuchMethodException innerE) {
                            currentClass = currentClass.getSuperclass();
                        }
                    }
                }
                // Done before caching, so later calls invoke a non-public method without repeating
                // it.
                method.setAccessible(true);
                cachedMethod = method;
            }
            
            try {
                // The sole argument is the receiver. A null return stays null after the cast, and
                // a non-String result raises ClassCastException.
                return (java.lang.String) method.invoke(arg);
            } catch (InvocationTargetException e) {
                throw e.getCause(); // Re-throw the original exception
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Throws any Throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at run time, so the original throwable propagates undeclared.
        throw (T) thrown;
    }
}
