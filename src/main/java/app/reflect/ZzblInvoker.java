/*
 * Calls a two-argument instance method on targetInstance and returns its result as a zzbl. The
 * class, the method name and both parameter types are resolved from StringResolver strings on the
 * first call. The method is then made accessible and cached in a static field, so later calls only
 * invoke. Exceptions thrown by the target reach the caller unwrapped.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzbl;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ZzblInvoker {

    private static Class<?> cachedClass = null;
    /**
     * While null, every call redoes the full lookup; it is set only after setAccessible.
     */
    private static Method cachedMethod = null;

    public static zzbl invokeZzbl(Object targetInstance, Object o, Object o1) {
        try {
            Class<?> clazz = cachedClass;
            Method method = cachedMethod;
            if (method == null) {
                String className = StringResolver.resolve("54138");
                String methodName = StringResolver.resolve("54139");
                try {
                    clazz = ReflectionUtils.forName(className);
                    cachedClass = clazz;
                } catch (ClassNotFoundException e) {
                    // Keeps the message of the checked failure while making it unchecked.
                    throw new NoClassDefFoundError(e.getMessage());
                }
                String p0n = StringResolver.resolve("54140");
    // A ClassNotFoundException for a parameter type reaches the outer catch and is rethrown
    // unchanged rather than turned into NoClassDefFoundError.
    Class<?> p0c = ReflectionUtils.forName(p0n);
                String p1n = StringResolver.resolve("54141");
    Class<?> p1c = ReflectionUtils.forName(p1n);
                // Lookup matches by position, so this order must follow the target's parameter
                // list.
                Class<?>[] paramTypes = new Class<?>[]{p0c, p1c};
                try {
                    method = ReflectionUtils.getMethod(clazz, methodName, paramTypes);
                } catch (NoSuchMethodException e) {
                    // walk up superclass chain
                    Class<?> c = clazz;
                    // c starts at clazz and moves one superclass up after each failure, stopping
                    // at the first class that declares the method, while clazz and cachedClass
                    // keep the class first resolved.
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(c, methodName, paramTypes);
                            break;
                        } catch (NoSuchMethodException inner) {
                            c = c.getSuperclass();
                        }
                    }
                }
                method.setAccessible(true);
                cachedMethod = method;
            }

            // Only o and o1 are arguments; targetInstance is the receiver.
            final Object[] finalConvertedArgs = {o, o1};

            try {
                // targetInstance must be an instance of the declaring class, or Method.invoke
                // throws IllegalArgumentException; the cast fails if the result is not a zzbl.
                return (zzbl) method.invoke(targetInstance, finalConvertedArgs);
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
        // The erased cast lets checked exceptions escape undeclared.
        throw (T) thrown;
    }
}
