/*
 * Creates a BarcodeScanner by calling a constructor found through reflection, with the class name
 * and parameter-type name taken from StringResolver keys. The first call loads both classes,
 * fetches the matching declared constructor, makes it accessible and stores it in the static
 * fields, so later calls go straight to newInstance with the caller's object as the single
 * argument. Every throwable, checked or not, leaves through sneakyThrow.
 */
package app.reflect;

import io.capawesome.capacitorjs.plugins.mlkit.barcodescanning.BarcodeScanner;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BarcodeScannerBridge {
    private static Class targetClass;
    /**
     * Cached constructor. While it is null, each call repeats the whole lookup, so a lookup that
     * failed part way is retried on the next call.
     */
    private static Constructor targetConstructor;

    public static BarcodeScanner createBarcodeScanner(Object instance) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException {
        try {
            Class clazz = targetClass;
            Constructor ctor = targetConstructor;
            if (ctor == null) {
                String className = StringResolver.resolve("70594");
                try {
                    clazz = ReflectionUtils.forName(className);
                    targetClass = clazz;
                } catch (ClassNotFoundException e) {
                    // Only a failure to load the target class becomes an Error here; a missing
                    // parameter type on the next lines still surfaces as ClassNotFoundException.
                    throw new NoClassDefFoundError(e.getMessage());
                }

                String nestedName = StringResolver.resolve("70595");
                Class<?> nestedClazz = ReflectionUtils.forName(nestedName);
                ctor = clazz.getDeclaredConstructor(nestedClazz);
                // Allows a non-public constructor to be called.
                ctor.setAccessible(true);
                targetConstructor = ctor;
            }
            Object[] args = new Object[]{instance};
            try {
                Object result = ctor.newInstance(args);
                return (BarcodeScanner) result;
            } catch (InvocationTargetException e) {
                // Rethrowing the cause gives callers the constructor's own exception instead of
                // the reflection wrapper.
                throw e.getCause();
            }
        } catch (Throwable t) {
            // Even the exceptions named in the throws clause leave by this route, unchanged.
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // The cast is erased at runtime, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write "throw sneakyThrow(t)".
        throw (T) t;
    }
}
