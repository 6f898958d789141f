/*
 * Runs a no-argument method on the given object, found by name through a StringResolver key. The
 * first call loads the class and calls findDeclaredMethod with no parameter types and no
 * superclass walk. It then makes the method accessible and caches it with its class. Later calls
 * just invoke the cached method. Failures propagate unwrapped through sneakyThrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class VoidInvoker3 {
    private static Class targetClass;
    private static Method targetMethod;

    public static void invokeVoid(Object instance) {
        try {
            Class cls;
            Method declaredMethod;
            // A non-null method means lookup already succeeded; the else branch then reloads both
            // cached fields.
            if (VoidInvoker3.targetMethod == null) {
                final String className = StringResolver.resolve("68688");
                final String methodName = StringResolver.resolve("68689");
                try {
                    cls = (VoidInvoker3.targetClass = ReflectionUtils.forName(className));
                }
                catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                // Only a name is given; if findDeclaredMethod throws NoSuchMethodException, it
                // leaves through the outer catch.
                declaredMethod = ReflectionUtils.findDeclaredMethod(cls, methodName);
                declaredMethod.setAccessible(true);
                VoidInvoker3.targetMethod = declaredMethod;
            }
            else {
                cls = VoidInvoker3.targetClass;
                declaredMethod = VoidInvoker3.targetMethod;
            }
            try {
                // The instance is the receiver; any value the target returns is ignored.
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
        // The erased generic cast rethrows the caught throwable unchanged without a throws clause.
        throw (T) thrown;
    }
}
