/*
 * Reads a DataCollectionState from an object by invoking a no-argument method found through
 * reflection. The class and method names come from StringResolver. The first call resolves the
 * method, makes it accessible and caches it; every later call skips straight to invoke. Checked
 * and unchecked failures alike leave through rethrow without wrapping.
 */
package app.reflect;

import com.google.firebase.sessions.DataCollectionState;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class DataCollectionStateReader
{
    private static Class<?> targetClass;
    
    private static Method cachedMethod;
    
    public static DataCollectionState getDataCollectionState(final Object target) {
        try {
            Class<?> targetClass = DataCollectionStateReader.targetClass;
            Method cachedMethod = DataCollectionStateReader.cachedMethod;
            if (cachedMethod == null) {
                final String className = StringResolver.resolve("66788");
                final String methodName = StringResolver.resolve("66789");
                try {
                    targetClass = ReflectionUtils.forName(className);
                    // Only the class found by name is stored; superclasses reached by the walk
                    // below stay in the local.
                    DataCollectionStateReader.targetClass = targetClass;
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
                            // Example: with the method declared in the parent, the first
                            // findDeclaredMethod on the named class fails, this line moves to the
                            // parent, and the second attempt breaks out.
                            targetClass = targetClass.getSuperclass();
                        }
                    }
                }
                cachedMethod.setAccessible(true);
                // The method is cached after setAccessible, so the stored method is ready to
                // invoke, and a failure before this line leaves the cache empty for a retry.
                DataCollectionStateReader.cachedMethod = cachedMethod;
            }
            try {
                final Object invoke = cachedMethod.invoke(target, new Object[0]);
                // A result of another type fails this cast with ClassCastException, which then
                // passes out through the outer catch.
                return (DataCollectionState)invoke;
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
        // Because T is erased and inferred as RuntimeException by the caller, the original
        // throwable is thrown as is.
        throw (T) thrown;
    }
}
