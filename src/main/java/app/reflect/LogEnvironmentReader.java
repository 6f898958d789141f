/*
 * Reads a LogEnvironment from an object through a no-argument method found by reflection. The
 * class and method names come from StringResolver. The method is resolved once, made accessible
 * and cached in a static field, so later calls only invoke it. All failures are rethrown as the
 * original throwable.
 */
package app.reflect;

import com.google.firebase.sessions.LogEnvironment;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class LogEnvironmentReader
{
    private static Class<?> targetClass;
    
    private static Method cachedMethod;
    
    public static LogEnvironment getLogEnvironment(final Object target) {
        try {
            Class<?> targetClass = LogEnvironmentReader.targetClass;
            Method cachedMethod = LogEnvironmentReader.cachedMethod;
            if (cachedMethod == null) {
                final String className = StringResolver.resolve("66723");
                final String methodName = StringResolver.resolve("66724");
                try {
                    targetClass = ReflectionUtils.forName(className);
                    // The named class is stored here, before the walk; a superclass found later
                    // stays in the local only.
                    LogEnvironmentReader.targetClass = targetClass;
                }
                catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                final Class<?>[] paramTypes = new Class<?>[0];
                try {
                    cachedMethod = ReflectionUtils.getMethod(targetClass, methodName, paramTypes);
                }
                catch (NoSuchMethodException e) {
                    // walk up the class hierarchy until a declared method matches
                    while (true) {
                        try {
                            cachedMethod = ReflectionUtils.findDeclaredMethod(targetClass, methodName, paramTypes);
                            break;
                        }
                        catch (NoSuchMethodException notDeclared) {
                            // Example: for a method declared in the grandparent, this line runs
                            // twice before the third findDeclaredMethod call breaks out.
                            targetClass = targetClass.getSuperclass();
                        }
                    }
                }
                cachedMethod.setAccessible(true);
                // The cache is written after setAccessible, so a failure earlier leaves it null
                // and the next call retries.
                LogEnvironmentReader.cachedMethod = cachedMethod;
            }
            try {
                final Object invoke = cachedMethod.invoke(target, new Object[0]);
                // If the result is not a LogEnvironment, the cast throws ClassCastException, which
                // flows out through the outer catch.
                return (LogEnvironment)invoke;
            }
            catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }
        catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    
    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site; the erased cast throws the original
        // object without wrapping it.
        throw (T) thrown;
    }
}
