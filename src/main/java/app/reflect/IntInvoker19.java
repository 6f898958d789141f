/*
 * Calls an int-returning method, found by reflection on a class named through StringResolver,
 * passing one int and returning the result. The first call resolves the class, finds a method
 * taking a single int, makes it accessible and caches class and method in static fields, so later
 * calls skip straight to the invoke. Exceptions from the target reach the caller unwrapped,
 * checked ones included.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IntInvoker19 {

    /**
     * Stored before the method lookup, so a failed lookup leaves this set while cachedMethod stays
     * null.
     */
    private static Class<?> cachedClass = null;
    /**
     * Only this field's null check gates the lookup, so a failed lookup is simply repeated on the
     * next call.
     */
    private static Method cachedMethod = null;

    public static int invokeIntStatic(int rawValueType) {
        try {
            Class<?> clazz = cachedClass;
            Method method = cachedMethod;
            if (method == null) {
                String className = StringResolver.resolve("54417");
                String methodName = StringResolver.resolve("54418");
                try {
                    clazz = ReflectionUtils.forName(className);
                    cachedClass = clazz;
                } catch (ClassNotFoundException e) {
                    // Turns the checked lookup failure into an unchecked error that keeps the same
                    // message.
                    throw new NoClassDefFoundError(e.getMessage());
                }
                Class<?>[] paramTypes = new Class<?>[]{int.class};
                try {
                    method = ReflectionUtils.getMethod(clazz, methodName, paramTypes);
                } catch (NoSuchMethodException e) {
                    // walk up superclass chain
                    while (true) {
                        // On failure clazz moves to its superclass and the loop retries, stopping
                        // at the first class that declares the method; clazz then names that
                        // ancestor rather than the cached class.
                        try {
                            method = ReflectionUtils.findDeclaredMethod(clazz, methodName, paramTypes);
                            break;
                        } catch (NoSuchMethodException inner) {
                            clazz = clazz.getSuperclass();
                        }
                    }
                }
                // Lets a non-public method be called, and runs before caching so the cached method
                // needs no further setup.
                method.setAccessible(true);
                cachedMethod = method;
            }

            // The int is boxed to Integer here, and Method.invoke unboxes it to fit the int
            // parameter.
            final Object[] finalConvertedArgs = {rawValueType};

            try {
                // The Class object serves as receiver, which Method.invoke ignores for a static
                // method; the (int) cast unboxes an Integer result.
                return (int) method.invoke(clazz, finalConvertedArgs);
            } catch (InvocationTargetException e) {
                // Rethrows the target's own exception instead of the reflection wrapper.
                throw e.getCause();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at runtime and the original throwable
        // propagates; the RuntimeException return type lets callers write throw before the call.
        throw (T) thrown;
    }
}
