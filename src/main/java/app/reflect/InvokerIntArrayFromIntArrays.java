/*
 * Calls a two-parameter method by reflection, passing two int arrays, and returns its int[]
 * result. No receiver object is supplied: the Class object itself goes in the receiver slot, which
 * Method.invoke ignores for a static method. The first call resolves the class, the parameter
 * types and the method from StringResolver keys and caches them in static fields. Later calls
 * reuse the cached method. Any throwable is rethrown unwrapped through sneakyRethrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

@SuppressWarnings({"unchecked", "rawtypes"})
public class InvokerIntArrayFromIntArrays {

    private static Class cachedClass;
    private static Method cachedMethod;

    public static int[] invokeIntArray(int[] arg0, int[] arg1) {
        try {
            Class clazz = cachedClass;
            Method method = cachedMethod;
            if (method == null) {
                String className = StringResolver.resolve("61439");
                String methodName = StringResolver.resolve("61440");
                try {
                    clazz = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                cachedClass = clazz;
                // Both parameter types are loaded with forName outside the class-load try. Their
                // ClassNotFoundException is rethrown as is rather than as NoClassDefFoundError.
                Class[] paramTypes = new Class[] {
                        ReflectionUtils.forName(StringResolver.resolve("61441")),
                        ReflectionUtils.forName(StringResolver.resolve("61442"))
                };
                try {
                    method = ReflectionUtils.getMethod(clazz, methodName, paramTypes);
                } catch (NoSuchMethodException e) {
                    // Fall back to declared methods, walking up the superclasses.
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(clazz, methodName, paramTypes);
                            break;
                        } catch (NoSuchMethodException ex) {
                        }
                        // This loop moves clazz itself up the hierarchy. On the first call, clazz
                        // is therefore the class where the method was found; on later calls it is
                        // the cached loaded class.
                        clazz = clazz.getSuperclass();
                    }
                }
                method.setAccessible(true);
                cachedMethod = method;
            }
            // Each array is one element of args, so invoke passes it as one parameter rather than
            // spreading its ints.
            Object[] args = new Object[] {
                    arg0,    arg1
            };
            try {
                Object ret = method.invoke(clazz, args);
                // A null result passes through the cast and is returned as null.
                return (int[]) ret;
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable t) {
            throw sneakyRethrow(t);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
         // The unchecked cast to T rethrows any throwable, checked or not, without declaring it.
         throw (T) thrown;
    }
}
