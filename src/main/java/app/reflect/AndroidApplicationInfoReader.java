/*
 * Fetches an AndroidApplicationInfo from an object by calling a no-argument method found through
 * reflection. The class and method names come from StringResolver. The method is resolved once,
 * made accessible and cached in a static field; each call then invokes it on the given target. Any
 * failure reaches the caller unwrapped through rethrow.
 */
package app.reflect;

import com.google.firebase.sessions.AndroidApplicationInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class AndroidApplicationInfoReader
{
    private static Class<?> targetClass;
    
    private static Method cachedMethod;
    
    public static AndroidApplicationInfo getAndroidApplicationInfo(final Object target) {
        try {
            Class<?> targetClass = AndroidApplicationInfoReader.targetClass;
            Method cachedMethod = AndroidApplicationInfoReader.cachedMethod;
            if (cachedMethod == null) {
                final String className = StringResolver.resolve("66754");
                final String methodName = StringResolver.resolve("66755");
                try {
                    targetClass = ReflectionUtils.forName(className);
                    // The static field keeps the class named by the string, not any superclass the
                    // walk below settles on, because the walk changes only the local.
                    AndroidApplicationInfoReader.targetClass = targetClass;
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
                            // Example: for a method declared two levels up, the loop tries the
                            // named class, then its parent, then the grandparent, and stops on
                            // that third try.
                            targetClass = targetClass.getSuperclass();
                        }
                    }
                }
                cachedMethod.setAccessible(true);
                // The cache is written only after setAccessible succeeds, so an earlier failure
                // leaves it null and the next call retries.
                AndroidApplicationInfoReader.cachedMethod = cachedMethod;
            }
            try {
                // If the method is an instance method, a null target raises NullPointerException;
                // a result of another type fails the cast with ClassCastException.
                final Object invoke = cachedMethod.invoke(target, new Object[0]);
                return (AndroidApplicationInfo)invoke;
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
        // T is inferred as RuntimeException at the call site, so the erased cast throws the
        // original object unchanged; the return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
