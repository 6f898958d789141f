/*
 * Calls a static two-argument method for its side effect, with the owning class, method name and
 * both parameter types resolved by name at run time. The first call finds the Method among public
 * methods or else among declared methods up the superclass chain. It makes the Method accessible
 * and caches it with its class in static fields, so later calls only invoke it.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Reflectively calls a static two-argument void method.
 * The target class and method are resolved on first use and cached.
 */
public class VoidPairCaller {

    private static Class cachedClass;
    private static Method cachedMethod;

    public static void invokeVoidPair(Object obj, Object value) {
        try {
            // After the first call, cls is read from cachedClass and used only as the receiver
            // argument.
            Class<?> cls = cachedClass;
            Method method = cachedMethod;
            if (method == null) {
                String klass = StringResolver.resolve("67639");
                String name = StringResolver.resolve("67640");
                try {
                    cls = ReflectionUtils.forName(klass);
                    cachedClass = cls;
                } catch (ClassNotFoundException ce) {
                    throw new NoClassDefFoundError(ce.getMessage());
                }
                Class<?>[] sig = new Class[]{
                    ReflectionUtils.forName(StringResolver.resolve("67641")),
                    ReflectionUtils.forName(StringResolver.resolve("67642")),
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
                // Method.invoke ignores the receiver of a static method, so cls stands there; the
                // null result of a void method is dropped.
                method.invoke(cls, new Object[]{obj, value});
            } catch (InvocationTargetException ite) {
                // Callers see the target's own exception rather than InvocationTargetException.
                throw ite.getCause();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
