/*
 * Calls a three-argument method on the given object by reflection and ignores its result. The
 * class, method and three parameter type names come from StringResolver, and each is loaded on the
 * first call. The method is found through ReflectionUtils or, failing that, by searching declared
 * methods up the superclass chain, then opened and stored in a static field. Later calls reuse it.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class TripleArgInvoker5 {
    private static Class cachedClass;
    private static Method cachedMethod;


    public static void invokeWithThreeArgs(Object instance, Object arg1, Object arg2, Object arg3) {
        try {
            Class cls = cachedClass;
            Method method = cachedMethod;
            
            if (method == null) {
                String className = StringResolver.resolve("52994");
                String methodName = StringResolver.resolve("52995");
                try {
                    cls = ReflectionUtils.forName(className);
                    cachedClass = cls;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // These forName calls sit outside the inner try, so a missing parameter class
                // surfaces as ClassNotFoundException rather than NoClassDefFoundError.
                Class[] paramTypes = new Class[]{
                        ReflectionUtils.forName(StringResolver.resolve("52996")),
                        ReflectionUtils.forName(StringResolver.resolve("52997")),
                        ReflectionUtils.forName(StringResolver.resolve("52998"))
                };

                try {
                    method = ReflectionUtils.getMethod(cls, methodName, paramTypes);
                } catch (NoSuchMethodException e) {
                    // Fall back to declared methods, walking up the class hierarchy
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(cls, methodName, paramTypes);
                            break;
                        } catch (NoSuchMethodException ex) {
                            cls = cls.getSuperclass();
                        }
                    }
                }

                method.setAccessible(true);
                cachedMethod = method;
            }

            // The three values are passed in parameter order; null is accepted for reference
            // parameters but not for a primitive one.
            Object[] args = new Object[]{arg1, arg2, arg3};
            try {
                method.invoke(instance, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Throwing through the erased type parameter lets checked exceptions escape
        // invokeWithThreeArgs undeclared.
        throw (T) thrown;
    }
}
