/*
 * Runs a no-argument method on the given object, found by name through StringResolver keys and
 * reflection. Unlike the neighbouring invokers, the first call goes straight to findDeclaredMethod
 * on the loaded class, with no public lookup and no superclass walk. The method is made accessible
 * and cached with its class in static fields for later calls. Any failure comes back unwrapped
 * through sneakyThrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ForcedVoidInvoker {
    private static Class targetClass;
    private static Method targetMethod;

    public static void invokeVoid(Object instance) throws IllegalAccessException, NoSuchMethodException {
        try {
            Class cls;
            Method declaredMethod;
            if (ForcedVoidInvoker.targetMethod == null) {
                final String className = StringResolver.resolve("39639");
                final String methodName = StringResolver.resolve("39640");
                try {
                    cls = (ForcedVoidInvoker.targetClass = ReflectionUtils.forName(className));
                }
                catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                // No parameter types are given, and no superclass walk is done here; a
                // NoSuchMethodException from this call leaves through the outer catch.
                declaredMethod = ReflectionUtils.findDeclaredMethod(cls, methodName);
                declaredMethod.setAccessible(true);
                ForcedVoidInvoker.targetMethod = declaredMethod;
            }
            else {
                cls = ForcedVoidInvoker.targetClass;
                // Cached path: the class and method stored on the first successful call are
                // reused.
                declaredMethod = ForcedVoidInvoker.targetMethod;
            }
            try {
                // Any return value of the target is discarded.
                declaredMethod.invoke(instance, new Object[0]);
            }
            catch (InvocationTargetException ex) {
                throw ex.getCause();
            }
        }
        catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without having to declare it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast a no-op at runtime, so the throwable propagates as the exact
        // type that was caught.
        throw (T) thrown;
    }
}
