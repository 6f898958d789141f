/*
 * Calls a two-argument void method on the target by reflection. The names of the class, the method
 * and both parameter types come from StringResolver. The first call builds the parameter-type
 * array, tries a public lookup and then declared methods up the superclasses. It then makes the
 * Method accessible and caches it in a static field. Later calls only invoke it with the two
 * arguments, and every failure goes back to the caller unwrapped.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class InvokeTwoBridge {

    /**
     * Set from the resolved name, and not changed by the superclass walk.
     */
    private static Class clazz;
    private static Method method;

    public static void writeValues(Object target, Object action, Object scanner) {
        try {
            Class clazz = InvokeTwoBridge.clazz;
            Method method = InvokeTwoBridge.method;

            // The search runs only while the cached Method is null. The field is assigned after
            // setAccessible, so a failed search leaves it empty.
            if (method == null) {

                String className = StringResolver.resolve("71705");
                String METHOD_NAME = StringResolver.resolve("71706");

                try {
                    clazz = ReflectionUtils.forName(className);
                    InvokeTwoBridge.clazz = clazz;
                } catch (ClassNotFoundException e) {
                    // A class that cannot be found becomes NoClassDefFoundError. A parameter type
                    // that cannot be found is not converted.
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // The order of the two types fixes the signature being matched, and so the order
                // of the arguments below.
                Class[] parameterTypes = {ReflectionUtils.forName(StringResolver.resolve("71707")),
                        ReflectionUtils.forName(StringResolver.resolve("71708"))};
                // Public lookup first, then declared methods up the class hierarchy
                try {
                    method = ReflectionUtils.getMethod(clazz, METHOD_NAME, parameterTypes);
                } catch (NoSuchMethodException e) {
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(clazz, METHOD_NAME, parameterTypes);
                            break;
                        } catch (NoSuchMethodException ignored) {
                            // Each failed declared search moves up one superclass.
                            clazz = clazz.getSuperclass();
                        }
                    }
                }
                method.setAccessible(true);

                InvokeTwoBridge.method = method;
            }

            try {
                // action and scanner are passed in the same order as the parameter types. A
                // mismatch makes invoke throw IllegalArgumentException.
                method.invoke(target, action, scanner);
            } catch (InvocationTargetException e) {
                // Rethrows the invoked method's own exception.
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Throws the given throwable unchanged, hidden behind the generic cast.
        throw (T) thrown;
    }

}
