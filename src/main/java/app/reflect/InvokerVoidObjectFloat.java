/*
 * Calls a one-parameter void method on the given target by reflection, passing a float. The class
 * and method names come from StringResolver keys, and the method is looked up only among the
 * loaded class's declared methods. The first successful lookup is cached in static fields.
 * Invocation exceptions are unwrapped, and every throwable, including the checked types named in
 * the throws clause, leaves through sneakyRethrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

@SuppressWarnings({"unchecked", "rawtypes"})
public class InvokerVoidObjectFloat {

    private static Class cachedClass;
    private static Method cachedMethod;

    public static void invokeVoid(Object target, float arg0)  throws IllegalAccessException, NoSuchMethodException {
        try {
            Class clazz = cachedClass;
            Method method = cachedMethod;
            if (method == null) {
                String className = StringResolver.resolve("61807");
                String methodName = StringResolver.resolve("61808");
                try {
                    clazz = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                cachedClass = clazz;
                // Passing float.class means only an overload with a primitive float parameter
                // matches, not one taking Float.
                method = ReflectionUtils.findDeclaredMethod(clazz, methodName, float.class);
                method.setAccessible(true);
                cachedMethod = method;
            }
            // arg0 is boxed to Float here, and Method.invoke unboxes it to match the primitive
            // float parameter.
            Object[] args = new Object[] {
                    arg0
            };
            try {
                method.invoke(target, args);
                return;
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable t) {
            throw sneakyRethrow(t);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
         // The unchecked cast to T rethrows any throwable without wrapping it.
         throw (T) thrown;
    }
}
