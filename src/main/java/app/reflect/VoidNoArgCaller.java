/*
 * Runs a no-argument method on a caller-supplied object for its side effect, with the owning class
 * and method name resolved by name at run time. On the first call the Method is found among public
 * methods or else among declared methods walking up the superclass chain. It is made accessible
 * and stored in a static field, so every later call only invokes it.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Reflectively calls a no-argument void instance method.
 * The target class and method are resolved on first use and cached.
 */
public class VoidNoArgCaller {

    private static Class cachedClass;
    private static Method cachedMethod;

    public static void invokeVoidNoArg(Object obj) {
        try {
            Class<?> cls = cachedClass;
            Method method = cachedMethod;
            if (method == null) {
                String klass = StringResolver.resolve("68080");
                String name = StringResolver.resolve("68081");
                try {
                    cls = ReflectionUtils.forName(klass);
                    cachedClass = cls;
                } catch (ClassNotFoundException ce) {
                    throw new NoClassDefFoundError(ce.getMessage());
                }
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
                method.setAccessible(true);
                cachedMethod = method;
            }
            try {
                // The return value of invoke is dropped; for a void method it is null.
                method.invoke(obj, new Object[0]);
            } catch (InvocationTargetException ite) {
                throw ite.getCause();
            }
        } catch (Throwable t) {
            // Any exception from the target or the lookup reaches the caller unchanged, even
            // checked ones.
            throw sneakyThrow(t);
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is.
        throw (T) thrown;
    }
}
