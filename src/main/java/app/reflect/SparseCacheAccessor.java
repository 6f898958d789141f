/*
 * Calls a one-parameter method by reflection with the given instance as its argument and returns
 * the result as a LongSparseArray. The class, method and parameter type names come from
 * StringResolver keys. The method is searched first among public methods, then among declared
 * methods up the superclass chain, and the match is cached statically. Exceptions leave unchanged
 * through sneakyThrow, although getSparseCache declares none.
 */
package app.reflect;

import android.util.LongSparseArray;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SparseCacheAccessor {

    private static Class cachedClass;

    private static Method cachedMethod;

    public static LongSparseArray getSparseCache(Object instance) {
        try {
            Class localClass = cachedClass;
            Method localMethod = cachedMethod;

            if (localMethod == null) {
                String className = StringResolver.resolve("67938");

                String methodName = StringResolver.resolve("67939");

                try {
                    localClass = ReflectionUtils.forName(className);
                    // Stores the class named by the key, not the ancestor where the method may be
                    // declared.
                    cachedClass = localClass;
                } catch (ClassNotFoundException e) {
                    // Only the class load is converted into an Error.
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // The parameter type must load, or ClassNotFoundException escapes unchanged.
                Class[] params = new Class[] { ReflectionUtils.forName(StringResolver.resolve("67940")) };

                try {
                    // Public methods, including inherited ones, are found in this step.
                    localMethod = ReflectionUtils.getMethod(localClass, methodName, params);
                } catch (NoSuchMethodException e) {
                    // Walk up the class hierarchy looking for a declared match
                    while (true) {
                        try {
                            localMethod = ReflectionUtils.findDeclaredMethod(localClass, methodName, params);
                            break;
                        } catch (NoSuchMethodException ex) {
                            // Searches the next class up; exits on a match or another exception
                            // type.
                            localClass = localClass.getSuperclass();
                        }
                    }

                }
                // Needed for a non-public match.
                localMethod.setAccessible(true);
                cachedMethod = localMethod;

            }

            Object result = null;
            try {
                // The Class object fills the receiver slot, which Method.invoke ignores for a
                // static method. instance is the argument.
                result = localMethod.invoke(localClass, instance);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            // A null result is returned; another type raises ClassCastException.
            return (LongSparseArray) result;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // Lets checked throwables leave undeclared.
        throw (T) throwable;
    }
}
