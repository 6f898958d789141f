package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Invokes a one-parameter method resolved by name, passing the class object as the receiver. The
 * method is cached after the first call.
 */
public class VoidOneArgInvoker {
    private static Class loadedClass;
    private static Method cachedMethod;

    public static void invokeVoidOneArg(java.lang.Object arg1) {
        try {
            Class clazz = loadedClass;
            Method method = cachedMethod;
            
            if (method == null) {
                String className = StringResolver.resolve("53936");
                String methodName = StringResolver.resolve("53937");
                
                try {
                    clazz = loadedClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                
                // Get parameter types
                Class<?>[] paramTypes = new Class<?>[]{
                    ReflectionUtils.forName(StringResolver.resolve("53938"))
                };
                
                // Find method with parameter types
                try {
                    // Public lookup comes first and covers inherited public methods.
                    method = ReflectionUtils.getMethod(clazz, methodName, paramTypes);
                } catch (NoSuchMethodException e) {
                    // The fallback searches declared methods, moving clazz to its superclass after
                    // each miss. The loop exits only on a match.
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(clazz, methodName, paramTypes);
                            break;
                        } catch (NoSuchMethodException innerE) {
                            clazz = clazz.getSuperclass();
                        }
                    }
                }
                // Needed for non-public matches.
                method.setAccessible(true);
                cachedMethod = method;
            }
            
            // The class object is passed as the receiver; the argument is the only parameter
            try {
                method.invoke(clazz, arg1);
            } catch (InvocationTargetException e) {
                throw e.getCause(); // Re-throw the original exception
            }
        } catch (Throwable thrown) {
            // Checked exceptions leave here without a throws clause.
            throw rethrow(thrown);
        }
    }

    // Throws any Throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
