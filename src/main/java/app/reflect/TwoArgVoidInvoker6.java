/*
 * Calls a void method with two parameters on a receiver through reflection. The class, method and
 * both parameter-type names come from StringResolver. The first call finds the method, falling
 * back to a walk over declared methods up the superclasses, then makes it accessible and caches it
 * in a static field. Later calls only invoke it. Any exception reaches the caller unchanged
 * through rethrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class TwoArgVoidInvoker6 {
    private static Class loadedClass;
    private static Method cachedMethod;

    public static void invokeTwoArgVoid(java.lang.Object arg1, java.lang.Object arg2, java.lang.Object arg3) {
        try {
            Class clazz = loadedClass;
            Method method = cachedMethod;
            
            // Keys only on the cached method. If a lookup step throws, nothing is stored and the
            // next call starts over.
            if (method == null) {
                String className = StringResolver.resolve("53648");
                String methodName = StringResolver.resolve("53649");
                
                try {
                    clazz = loadedClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                
                // Get parameter types
                Class<?>[] paramTypes = new Class<?>[]{
                    ReflectionUtils.forName(StringResolver.resolve("53650")),
                    ReflectionUtils.forName(StringResolver.resolve("53651"))
                };
                
                // Find method with parameter types
                try {
                    method = ReflectionUtils.getMethod(clazz, methodName, paramTypes);
                } catch (NoSuchMethodException e) {
                    Class<?> currentClass = clazz;
                    // Checks the loaded class, then each superclass in turn, and stops at the
                    // first match. Exceptions other than NoSuchMethodException leave the loop.
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(currentClass, methodName, paramTypes);
                            break;
                        } catch (NoSuchMethodException innerE) {
                            currentClass = currentClass.getSuperclass();
                        }
                    }
                }
                method.setAccessible(true);
                cachedMethod = method;
            }
            
            try {
                // arg1 is the receiver and arg2 and arg3 fill the two parameters. Whatever invoke
                // returns is discarded.
                method.invoke(arg1, arg2, arg3);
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
        // Erasure makes this cast a no-op, so the original throwable escapes as is.
        throw (T) thrown;
    }
}
