/*
 * Invokes a two-parameter method found by reflection and returns its result as zzap. The first
 * call to invokePair resolves the class, method and both parameter type names through
 * StringResolver and loads them. It searches public methods, then declared methods class by class
 * up the hierarchy, and caches the accessible Method. Later calls reuse that Method, and errors
 * leave through rethrow unwrapped.
 */
package app.reflect;

import com.google.android.gms.internal.measurement.zzap;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ZapPairInvoker {
    private static Class cachedClass;
    /**
     * Read at the start of every call; stays null until a lookup completes, so a failed lookup is
     * retried in full.
     */
    private static Method cachedMethod;

    public static zzap invokePair(Object instance, Object arg) throws ClassNotFoundException, IllegalAccessException {
        try {
            Class obfuscatedClass = cachedClass;
            Method obfuscatedMethod = cachedMethod;
            if (obfuscatedMethod == null) {
                String obfuscatedClassName = StringResolver.resolve("45366");
                String obfuscatedMethodName = StringResolver.resolve("45367");

                try {
                    obfuscatedClass = cachedClass = ReflectionUtils.forName(obfuscatedClassName);
                } catch (ClassNotFoundException ex) {
                    String msg = ex.getMessage();
                    // Keeps the class-loading message but raises it as an error.
                    throw new NoClassDefFoundError(msg);
                }

                // The parameter types are loaded outside the NoClassDefFoundError conversion, so a
                // missing one escapes as ClassNotFoundException.
                Class[] paramTypes = new Class[]{ReflectionUtils.forName(StringResolver.resolve("45368")), ReflectionUtils.forName(StringResolver.resolve("45369"))};

                try {
                    obfuscatedMethod = ReflectionUtils.getMethod(obfuscatedClass, obfuscatedMethodName, paramTypes);
                } catch (NoSuchMethodException ex) {
                    while (true) {
                        try {
                            obfuscatedMethod = ReflectionUtils.findDeclaredMethod(obfuscatedClass, obfuscatedMethodName, paramTypes);
                            break;
                        } catch (NoSuchMethodException ex2) {
                            // Advances to the superclass after a miss.
                            obfuscatedClass = obfuscatedClass.getSuperclass();
                        }
                    }
                }

                obfuscatedMethod.setAccessible(true);
                cachedMethod = obfuscatedMethod;
            }

            Object[] args = new Object[]{instance, arg};

            try {
                // The caller's two values are both method arguments, with the Class as receiver,
                // which a static method ignores. A result that is not a zzap throws
                // ClassCastException.
                return (zzap) obfuscatedMethod.invoke(obfuscatedClass, args);
            } catch (InvocationTargetException ex) {
                // Rethrows the exception raised inside the target method.
                throw ex.getCause();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
