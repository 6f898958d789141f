/*
 * Calls a boolean method on a receiver through reflection. The class and method names come from
 * StringResolver, and the parameter types are int, two types loaded by name, and int. The first
 * call finds the method, makes it accessible and caches it in a static field, so later calls only
 * invoke it. The first argument is the receiver and the next four are the call's arguments. Any
 * exception leaves through rethrow unchanged.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BooleanResultInvoker2 {
    private static Class loadedClass;
    private static Method cachedMethod;

    public static boolean invokeBooleanFourArgs(java.lang.Object arg1, int arg2, java.lang.Object arg3, java.lang.Object arg4, int arg5) {
        try {
            Class clazz = loadedClass;
            Method method = cachedMethod;
            
            // Only the cached method is checked. If any step below throws, it stays null and the
            // next call repeats the lookup.
            if (method == null) {
                String className = StringResolver.resolve("53722");
                String methodName = StringResolver.resolve("53723");
                
                try {
                    clazz = loadedClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                
                // Get parameter types
                Class<?>[] paramTypes = new Class<?>[]{
                    int.class,
                    ReflectionUtils.forName(StringResolver.resolve("53724")),
                    ReflectionUtils.forName(StringResolver.resolve("53725")),
                    int.class
                };
                
                // Find method with parameter types
                try {
                    // The first attempt uses getMethod. If that fails with NoSuchMethodException,
                    // the fallback searches declared methods upward through the hierarchy.
                    method = ReflectionUtils.getMethod(clazz, methodName, paramTypes);
                } catch (NoSuchMethodException e) {
                    Class<?> currentClass = clazz;
                    // Starts at the loaded class and moves to each superclass in turn. It stops
                    // only when findDeclaredMethod succeeds; any other exception from it leaves
                    // the loop and goes to rethrow.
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
                // arg1 is the receiver and arg2 to arg5 fill the four parameters. The (boolean)
                // cast unboxes the Boolean that invoke returns, so a null result would raise
                // NullPointerException, which rethrow passes on.
                return Boolean.valueOf((boolean) method.invoke(arg1, arg2, arg3, arg4, arg5));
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
        // The cast is erased, so the original throwable propagates as is.
        throw (T) thrown;
    }
}
