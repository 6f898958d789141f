/*
 * Invokes a two-argument method on target by reflection and discards its result. The first call
 * resolves the class, the method and both parameter types through StringResolver, finds the method
 * with findDeclaredMethod on that class, makes it accessible and caches it; later calls only
 * invoke.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveVoidPairCall {
    private static Class targetClass;
    private static Method targetMethod;

    public static void invokeVoid(Object target, Object arg, Object arg2) {
        try {
            Class targetClass = ReflectiveVoidPairCall.targetClass;
            Method targetMethod = ReflectiveVoidPairCall.targetMethod;
            if (targetMethod == null) {
                String className = StringResolver.resolve("41376");
                String methodName = StringResolver.resolve("41377");
                try {
                    targetClass = ReflectiveVoidPairCall.targetClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException notFound) {
                    String message = notFound.getMessage();
                    throw new NoClassDefFoundError(message);
                }
                // If this lookup throws, targetMethod stays null and the next call repeats the
                // whole lookup.
                targetMethod = ReflectionUtils.findDeclaredMethod(targetClass, methodName, ReflectionUtils.forName(StringResolver.resolve("41378")), ReflectionUtils.forName(StringResolver.resolve("41379")));
                targetMethod.setAccessible(true);
                ReflectiveVoidPairCall.targetMethod = targetMethod;
            }
            Object[] args = new Object[] { arg, arg2 };
            try {
                targetMethod.invoke(target, args);
                // The return value of invoke, null for a void method, is not used.
                return;
            } catch (InvocationTargetException ite) {
                // The target method's own exception is rethrown in place of the reflective
                // wrapper.
                throw ite.getCause();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
