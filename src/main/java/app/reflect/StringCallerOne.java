/*
 * Calls a no-argument method, named by resolved string keys, on the given object and returns its
 * String result. The first call resolves the class and method, makes the method accessible and
 * caches it in a static field. Later calls reuse the cached Method. Exceptions thrown by the
 * target reach the caller unwrapped and undeclared.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class StringCallerOne {
    private static Class targetClass;
    private static Method targetMethod;

    public static String callString(Object inst) {
        try {

            Class targetClass;
            Method method;
            if( (method=targetMethod)==null){
                String className = StringResolver.resolve("68022");
                String methodName = StringResolver.resolve("68023");

                try {
                    targetClass = ReflectionUtils.forName(className);
                    StringCallerOne.targetClass = targetClass;
                } catch (ClassNotFoundException ex) {
                    // Reports a missing class as an Error that carries the lookup's message.
                    throw new NoClassDefFoundError(ex.getMessage());
                }


                Class[] argTypes = {};


                try {
                    method = ReflectionUtils.getMethod(targetClass, methodName, argTypes);
                } catch (NoSuchMethodException ex) {
                    // not public: search the declared methods up the class hierarchy
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(targetClass, methodName, argTypes);
                            break;
                        } catch (NoSuchMethodException e2) {
                            // Climbs one superclass per miss, starting from the named class.
                            targetClass = targetClass.getSuperclass();
                        }
                    }
                }
                method.setAccessible(true);
                targetMethod = method;
            }

            Object[] args = {};
            try {
                // A result that is not a String throws ClassCastException, which the outer catch
                // rethrows.
                return (String) method.invoke(inst, args);
            } catch (InvocationTargetException ex) {
                throw ex.getCause();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // The erased cast lets any throwable escape unchanged and unwrapped.
        throw (T) t;
    }
}
