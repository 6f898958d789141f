/*
 * Calls a void, no-argument method on a receiver through reflection. The class and method names
 * come from StringResolver. The first call finds the method, directly or by searching declared
 * methods up the superclass chain, then opens it with setAccessible and caches it. Every later
 * call only invokes the cached method on the given object. Exceptions leave unchanged through
 * rethrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class VoidNoArgInvoker14 {
    private static Class loadedClass;
    private static Method cachedMethod;

    public static void invokeVoidNoArg(java.lang.Object arg1) {
        try {
            Class clazz = loadedClass;
            Method method = cachedMethod;
            
            // The lookup runs until a method is cached. A failure anywhere before the cache is set
            // means the next call repeats it.
            if (method == null) {
                String className = StringResolver.resolve("54014");
                String methodName = StringResolver.resolve("54015");
                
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
                    // Starts at the loaded class and steps to each superclass until
                    // findDeclaredMethod succeeds. Any exception other than NoSuchMethodException
                    // goes to rethrow.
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
                // arg1 is the only argument and acts as the receiver. Any return value is ignored.
                method.invoke(arg1);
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
        // The cast is erased, so any throwable, checked or not, propagates undeclared.
        throw (T) thrown;
    }
}
