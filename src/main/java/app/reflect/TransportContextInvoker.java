/*
 * Calls a no-argument method found by reflection on a caller-supplied object and returns its
 * TransportContext result. StringResolver gives the class name and the method name. The Method is
 * looked up on the first call and cached in static fields, trying public lookup first and then
 * declared methods on the class and each superclass. Every Throwable, including the target's own
 * unwrapped exception, is rethrown unchecked through sneakyThrow.
 */
package app.reflect;

import com.google.android.datatransport.runtime.TransportContext;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Invokes a reflected no-argument method on the given object and returns its TransportContext result.
 */
public class TransportContextInvoker {

    private static Class clazz;
    private static Method method;

    /**
     * arg0 is the object the method is invoked on; no arguments are passed to the method itself.
     */
    public static TransportContext invokeTransportContext(Object arg0) {
        try {
            Class clazz = TransportContextInvoker.clazz;
            Method method = TransportContextInvoker.method;
            // Resolution runs only while no Method is cached.
            if (method == null) {
                String obfuscatedClassName = StringResolver.resolve("42440");
                String methodName = StringResolver.resolve("42441");
                try {
                    clazz = ReflectionUtils.forName(obfuscatedClassName);
                    TransportContextInvoker.clazz = clazz;
                } catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                Class[] paramTypes = new Class[] {
                };
                try {
                    method = ReflectionUtils.getMethod(clazz, methodName, paramTypes);
                } catch (NoSuchMethodException ex) {
                    // Fall back to declared methods, walking up the superclasses.
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(clazz, methodName, paramTypes);
                            break;
                        } catch (NoSuchMethodException ex2) {
                            // Moves to the superclass when the method is not declared at this
                            // level.
                            clazz = clazz.getSuperclass();
                        }
                    }
                }
                // Allows the call when the method is not public.
                method.setAccessible(true);
                TransportContextInvoker.method = method;
            }
            Object[] args = new Object[] {  };
            try {
                // arg0 must be an instance of the declaring class, or invoke throws
                // IllegalArgumentException. A null arg0 throws NullPointerException unless the
                // method is static. The result is cast to TransportContext, and null passes
                // through.
                return (TransportContext) method.invoke(arg0, args);
            } catch (InvocationTargetException ex) {
                // Surfaces the target's exception rather than the wrapper.
                throw ex.getCause();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows the given throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets checked exceptions escape without a throws clause.
        throw (T) thrown;
    }

}
