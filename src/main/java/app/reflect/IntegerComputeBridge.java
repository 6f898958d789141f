/*
 * Invokes a one-argument method on the caller's own instance by reflection and returns its int
 * result. The class, method name and parameter type come from StringResolver on the first call,
 * and the resolved Method is cached in m. Every throwable caught here leaves through rethrow
 * unwrapped, so the signature declares no checked exceptions.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Calls a one-argument method on the given instance by reflection and returns its int result.
 */
public class IntegerComputeBridge {

    private static Method m;
    private static Class ic;

    public static int computeInteger(
            Object instance, Object arg0
    ) {
        try {
            Method mc = m;
            Class cc = ic;
            if (mc == null) {
                String className = StringResolver.resolve("64295");
                String mName = StringResolver.resolve("64296");
                try {
                    ic = cc = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                String cName = StringResolver.resolve("64297");
                // Only the declared lookup on the resolved class is used here, and no superclass
                // is searched.
                mc = ReflectionUtils.findDeclaredMethod(cc, mName,
                        ReflectionUtils.forName(cName)
                );
                mc.setAccessible(true);
                m = mc;
            }
            Object ret;
            Object[] args = new Object[]{arg0};
            try {
                // The caller's instance is the receiver here, so the method runs on that object
                // with arg0 as its argument.
                ret = mc.invoke(instance, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // Unboxing a null result throws NullPointerException, which the outer catch passes to
            // rethrow.
            return (Integer) ret;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // rethrows any throwable unchecked
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        // At the call site T is inferred as RuntimeException, so the compiler accepts the throw;
        // the erased cast does nothing at runtime, and the original throwable escapes as it is.
        throw (T) e;
    }

}
