/*
 * Calls a one-parameter method taking a primitive float on a given object through reflection, with
 * class and method names supplied by StringResolver. The Method is resolved once, when
 * cachedMethod is null, via getMethod and then a declared-method search up the superclass chain,
 * and it is cached after setAccessible. Every throwable raised inside, checked or not, leaves
 * through rethrow unchanged, even though the signature declares only IllegalAccessException.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class FloatValueSetter {
    private static Method cachedMethod;
    private static Class cachedClass;

    public static void setFloatValue(Object thisObject, float value) throws IllegalAccessException {
        try {
            Class clazz = cachedClass;
            Method method = cachedMethod;
            if (method == null) {
                try {
                    clazz = cachedClass = ReflectionUtils.forName(StringResolver.resolve("37818"));
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                // Float.TYPE is the primitive float class, so only a method with a float parameter
                // matches, not one taking java.lang.Float.
                Class[] parameterTypes = new Class[1];
                parameterTypes[0] = Float.TYPE;
                try {
                    method = ReflectionUtils.getMethod(clazz, StringResolver.resolve("37819"), parameterTypes);
                } catch (NoSuchMethodException e1) {
                    // Walk up the class hierarchy until the declared method is found.
                    do {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(clazz, StringResolver.resolve("37819"), parameterTypes);
                            break;
                        } catch (NoSuchMethodException e2) {

                        }
                        clazz = clazz.getSuperclass();
                    } while (true);
                }
                method.setAccessible(true);
                cachedMethod = method;
            }
            // The float is boxed to Float here, and invoke unboxes it again when calling the
            // target.
            Object[] args = {value};
            try {
                method.invoke(thisObject, args);
            } catch (InvocationTargetException e3) {
                throw e3.getCause();
            }
        } catch (Throwable undeclared) {
            // rethrow never returns; writing throw in front of it only tells the compiler this
            // branch ends.
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without it having to be declared.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, and T is inferred as RuntimeException at the call
        // site, so the original throwable leaves unwrapped without a checked-exception
        // declaration.
        throw (T) thrown;
    }

}
