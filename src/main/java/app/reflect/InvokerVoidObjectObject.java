/*
 * Calls a one-parameter void method on the given target by reflection, passing one object
 * argument. The class name, method name and parameter type come from StringResolver keys. The
 * first call resolves them and tries getMethod, then falls back to declared methods up the
 * superclass chain. The found method is made accessible and cached. Exceptions from the invoked
 * method are unwrapped, and any throwable leaves undeclared through sneakyRethrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

@SuppressWarnings({"unchecked", "rawtypes"})
public class InvokerVoidObjectObject {

    private static Class cachedClass;
    private static Method cachedMethod;

    public static void invokeVoid(Object target, Object arg0) {
        try {
            Class clazz = cachedClass;
            Method method = cachedMethod;
            // Only a null cachedMethod triggers the lookup; an earlier failed attempt may have set
            // cachedClass already.
            if (method == null) {
                String className = StringResolver.resolve("61357");
                String methodName = StringResolver.resolve("61358");
                try {
                    clazz = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                cachedClass = clazz;
                // This forName call is outside the class-load try. Its ClassNotFoundException is
                // rethrown unchanged rather than as NoClassDefFoundError.
                Class[] paramTypes = new Class[] {
                        ReflectionUtils.forName(StringResolver.resolve("61359"))
                };
                try {
                    // If getMethod fails, the loop asks findDeclaredMethod of the loaded class and
                    // each superclass in turn until one succeeds.
                    method = ReflectionUtils.getMethod(clazz, methodName, paramTypes);
                } catch (NoSuchMethodException e) {
                    // Fall back to declared methods, walking up the superclasses.
                    Class c = clazz;
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(c, methodName, paramTypes);
                            break;
                        } catch (NoSuchMethodException ex) {
                        }
                        c = c.getSuperclass();
                    }
                }
                // This opens a non-public method found by the declared walk for invocation.
                method.setAccessible(true);
                cachedMethod = method;
            }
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
