/*
 * Calls a no-argument method on a caller-supplied object and returns the Bitmap it produces, with
 * the owning class and method name resolved by name at run time. The Method is found once, from
 * public methods or else from declared methods walking up the superclass chain. It is then made
 * accessible and cached in a static field for later calls.
 */
package app.reflect;

import android.graphics.Bitmap;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Reflectively calls a no-argument instance method that returns a Bitmap.
 * The target class and method are resolved on first use and cached.
 */
public class BitmapCaller {

    private static Class cachedClass;
    private static Method cachedMethod;

    public static Bitmap invokeBitmap(Object obj) {
        try {
            Class<?> cls = cachedClass;
            Method method = cachedMethod;
            if (method == null) {
                String klass = StringResolver.resolve("67960");
                String name = StringResolver.resolve("67961");
                try {
                    cls = ReflectionUtils.forName(klass);
                    cachedClass = cls;
                } catch (ClassNotFoundException ce) {
                    throw new NoClassDefFoundError(ce.getMessage());
                }
                // An empty parameter array selects the overload that takes no arguments.
                Class<?>[] noArgs = new Class[0];
                try {
                    method = ReflectionUtils.getMethod(cls, name, noArgs);
                } catch (NoSuchMethodException e) {
                    // fall back to declared methods, walking up the superclass chain
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(cls, name, noArgs);
                            break;
                        } catch (NoSuchMethodException inner) {
                            cls = cls.getSuperclass();
                        }
                    }
                }
                // Needed when the method came from the declared-method search and is not public;
                // without it invoke throws IllegalAccessException.
                method.setAccessible(true);
                cachedMethod = method;
            }
            try {
                // A null result from the method passes through the cast as null.
                return (Bitmap) method.invoke(obj, new Object[0]);
            } catch (InvocationTargetException ite) {
                throw ite.getCause();
            }
        } catch (Throwable t) {
            // sneakyThrow never returns; the throw keyword only tells the compiler that control
            // ends here.
            throw sneakyThrow(t);
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
