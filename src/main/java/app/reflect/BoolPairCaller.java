/*
 * Calls a static two-argument method that returns a boolean, with the owning class, method name
 * and both parameter types resolved by name at run time. The first call finds the Method, first
 * among public methods and then among declared methods up the superclass chain. It makes the
 * Method accessible and caches it with its class in static fields, so later calls only invoke it.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Reflectively calls a static two-argument method that returns a boolean.
 * The target class and method are resolved on first use and cached.
 */
public class BoolPairCaller {

    private static Class cachedClass;
    private static Method cachedMethod;

    public static boolean invokeBoolPair(Object obj, Object flag) {
        try {
            // On later calls cls comes from cachedClass and serves only as the receiver argument
            // below.
            Class<?> cls = cachedClass;
            Method method = cachedMethod;
            if (method == null) {
                String klass = StringResolver.resolve("67604");
                String name = StringResolver.resolve("67605");
                try {
                    cls = ReflectionUtils.forName(klass);
                    cachedClass = cls;
                } catch (ClassNotFoundException ce) {
                    throw new NoClassDefFoundError(ce.getMessage());
                }
                Class<?>[] sig = new Class[]{
                    ReflectionUtils.forName(StringResolver.resolve("67606")),
                    ReflectionUtils.forName(StringResolver.resolve("67607")),
                };
                try {
                    method = ReflectionUtils.getMethod(cls, name, sig);
                } catch (NoSuchMethodException e) {
                    // fall back to declared methods, walking up the superclass chain
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(cls, name, sig);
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
                // cls is passed as the receiver, which Method.invoke ignores for a static method;
                // the returned Boolean is unboxed to the primitive result.
                return (boolean) method.invoke(cls, new Object[]{obj, flag});
            } catch (InvocationTargetException ite) {
                throw ite.getCause();
            }
        } catch (Throwable t) {
            // Checked exceptions thrown by the target reach the caller unchanged, though this
            // method declares none.
            throw sneakyThrow(t);
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
