/*
 * Obtains a zzaa by reflectively calling a no-argument method whose class and method names are
 * read from StringResolver under fixed keys. The first call loads the class, searches it and its
 * superclasses for the method, makes it accessible and caches it. Later calls invoke it directly.
 * The called method's own exceptions are unwrapped, and all failures pass through rethrow without
 * a throws clause.
 */
package app.reflect;

import com.google.photos.vision.barhopper.zzaa;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ZzaaFactory {

    private static Class cachedClass;
    /**
     * Resolution is skipped only once cachedMethod is non-null; cachedClass is written first, so a
     * failed method search is retried on the next call.
     */
    private static Method cachedMethod;

    /**
     * The Class is passed as the receiver, which Method.invoke ignores only for a static method,
     * so the resolved method must be static.
     */
    public static zzaa invokeReturningZzaa() {
        try {
            Class clazz = cachedClass;
            Method method = cachedMethod;
            if (method == null) {
                String className = StringResolver.resolve("66960");
                String methodName = StringResolver.resolve("66961");
                try {
                    clazz = cachedClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                Class<?>[] parameterTypes = new Class[0];
                try {
                    method = ReflectionUtils.getMethod(clazz, methodName, parameterTypes);
                } catch (NoSuchMethodException e) {
                    // Walk up the class hierarchy until the declared method is found
                    while (true) {
                        try {
                            // Reached when getMethod fails; each miss moves clazz to its
                            // superclass until a class declares the no-argument method.
                            method = ReflectionUtils.findDeclaredMethod(clazz, methodName, parameterTypes);
                            break;
                        } catch (NoSuchMethodException ignored) {
                            clazz = clazz.getSuperclass();
                        }
                    }
                }
                method.setAccessible(true);
                cachedMethod = method;
            }
            Object[] args = new Object[0];
            Object result;
            try {
                result = method.invoke(clazz, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The cast throws ClassCastException if the called method returns anything other than
            // a zzaa or null.
            return (zzaa) result;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
