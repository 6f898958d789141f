/*
 * Calls a reflectively located one-argument method and returns its result as a primitive boolean.
 * On the first call, the class, method name and parameter type are resolved from StringResolver
 * keys, and the method is found through a public lookup or a superclass walk for a declared one.
 * The result is made accessible and cached in two static fields, so later calls only invoke it.
 * Lookup errors and the target's own exceptions both leave undeclared through sneakyThrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BooleanArgInvoker3 {
    private static Class targetClass;
    /**
     * Non-null only after a full lookup succeeded; it is the sole flag deciding whether the
     * resolution block runs.
     */
    private static Method targetMethod;

    public static boolean invokeBooleanWithArg(final Object instance) {
        try {
            Class cls = BooleanArgInvoker3.targetClass;
            Method method = BooleanArgInvoker3.targetMethod;
            if (method == null) {
                final String className = StringResolver.resolve("68738");
                final String methodName = StringResolver.resolve("68739");
                try {
                    cls = ReflectionUtils.forName(className);
                    BooleanArgInvoker3.targetClass = cls;
                }
                catch (ClassNotFoundException ex) {
                    // Turns a missing class into an Error; the outer catch still passes it through
                    // sneakyThrow unchanged.
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                final Class[] params = { ReflectionUtils.forName(StringResolver.resolve("68740")) };
                try {
                    method = ReflectionUtils.getMethod(cls, methodName, params);
                }
                catch (NoSuchMethodException ex) {
                    // Walk up the class hierarchy until the method is declared
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(cls, methodName, params);
                            break;
                        }
                        catch (NoSuchMethodException notDeclared) {
                            // A declared method is searched level by level: the subclass first,
                            // then its superclass, and so on.
                            cls = cls.getSuperclass();
                        }
                    }
                }
                method.setAccessible(true);
                BooleanArgInvoker3.targetMethod = method;
            }
            try {
                // invoke returns a boxed value that the cast unboxes; a null result would throw
                // NullPointerException here.
                return (boolean)method.invoke(cls, new Object[] { instance });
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
        // The cast to T is erased at runtime, so the original throwable, checked or not,
        // propagates unchanged; the caller's throw statement only satisfies the compiler.
        throw (T) thrown;
    }
}
