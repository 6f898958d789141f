/*
 * Invokes a no-argument instance method on the given object by reflection and returns its result
 * as a Boolean. The declaring class and the method name come from StringResolver on first use. The
 * Method found then is made accessible and kept in a static field, so later calls go straight to
 * invoke. Every failure, checked or not, leaves through rethrow unchanged, which is why the method
 * declares no throws clause.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BooleanCheckBridge3 {
    private static Class<?> cachedClass;
    private static Method cachedMethod;

    public static Boolean callBooleanCheck(Object target) {
        try {
            Class<?> clazz = cachedClass;
            Method method = cachedMethod;
            Object result;

            // Stays null until a lookup completes; a failure stores no method, so the next call
            // starts the lookup over.
            if (method == null) {
                String classNameEnc = "50681";
                String classNameDec = StringResolver.resolve(classNameEnc);

                String methodNameEnc = "50682";
                String methodNameDec = StringResolver.resolve(methodNameEnc);

                try {
                    clazz = cachedClass = ReflectionUtils.forName(classNameDec);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                Class<?>[] params = new Class<?>[0];
                try {
                    method = ReflectionUtils.getMethod(clazz, methodNameDec, params);
                } catch (NoSuchMethodException ex) {
                    // Fall back to declared methods up the class hierarchy
                    Class<?> currentClass = clazz;
                    // Starts at the loaded class and moves up one superclass after each
                    // NoSuchMethodException, stopping at the first class that declares the method.
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(currentClass, methodNameDec, params);
                            break;
                        } catch (NoSuchMethodException ignore) {
                            currentClass = currentClass.getSuperclass();
                        }
                    }
                }

                method.setAccessible(true);
                cachedMethod = method;
            }

            Object[] args = new Object[0];
            try {
                // target is the receiver, so it must be an instance of the declaring class; an
                // exception thrown inside the method is unwrapped below so the caller sees the
                // original.
                result = method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            return (Boolean) result;
        } catch (Throwable thrown) {
            // rethrow always throws, so this outer throw never runs; it only tells the compiler
            // that this path ends here.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
