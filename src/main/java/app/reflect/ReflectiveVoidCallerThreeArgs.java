/*
 * Invokes, through reflection, a three-parameter method on the given target and discards any
 * result. The first call gets the class, method and three parameter-type names from
 * StringResolver, looks up each type, then resolves the method, makes it accessible and caches it
 * in a static field. Later calls only invoke. Any exception, from the lookup or from the invoked
 * method, reaches the caller unwrapped.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveVoidCallerThreeArgs {
    private static Class cachedClass = null;
    /**
     * Null until the first lookup finishes; a non-null value lets calls go straight to invocation.
     */
    private static Method cachedMethod = null;

    public static void invokeVoidThreeArgs(Object target, Object first, Object second, Object third) {
        try {
            Class cached = ReflectiveVoidCallerThreeArgs.cachedClass;
            Method mth = ReflectiveVoidCallerThreeArgs.cachedMethod;
            if (mth == null) {
                String className = StringResolver.resolve("51773");
                String mthName = StringResolver.resolve("51774");

                Class cls;
                try {
                    cls = ReflectionUtils.forName(className);
                    ReflectiveVoidCallerThreeArgs.cachedClass = cls;
                } catch (ClassNotFoundException e) {
                    // Only the target class is converted to NoClassDefFoundError when missing.
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // Filled slot by slot; the order must match the declared parameters, and a missing
                // type escapes as ClassNotFoundException.
                Class[] paramTypes = new Class[3];
                paramTypes[0] = ReflectionUtils.forName(StringResolver.resolve("51775"));
                paramTypes[1] = ReflectionUtils.forName(StringResolver.resolve("51776"));
                paramTypes[2] = ReflectionUtils.forName(StringResolver.resolve("51777"));
                try {
                    // The declared-method search below runs only if this lookup throws
                    // NoSuchMethodException.
                    mth = ReflectionUtils.getMethod(cls, mthName, paramTypes);
                } catch (NoSuchMethodException e) {
                    // Walk up the hierarchy until the declared method is found
                    while (true) {
                        try {
                            mth = ReflectionUtils.findDeclaredMethod(cls, mthName, paramTypes);
                            break;
                        } catch (NoSuchMethodException e1) {
                            // Each miss moves to the superclass, so the nearest declaring class
                            // supplies the method.
                            cls = cls.getSuperclass();
                        }
                    }
                }

                // Lets a non-public method be called.
                mth.setAccessible(true);
                ReflectiveVoidCallerThreeArgs.cachedMethod = mth;
            }

            try {
                // Any value the method returns is ignored; target is the receiver, and first,
                // second and third are the arguments.
                mth.invoke(target, new Object[] { first, second, third });
                return;
            } catch (InvocationTargetException e) {
                // Callers see the method's own exception instead of InvocationTargetException.
                throw e.getCause();
            }
        } catch (Throwable undeclared) {
            // rethrow always throws, so the method never returns through this path.
            throw rethrow(undeclared);
        }
    }

    // Throws the given throwable unchecked, without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
