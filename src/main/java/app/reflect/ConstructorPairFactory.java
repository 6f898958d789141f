/*
 * Creates an object through a two-parameter constructor found by reflection and returns it as
 * zzag. createInstance resolves the class name and both parameter type names through
 * StringResolver and loads them with ReflectionUtils. It caches the accessible Constructor in a
 * static field so later calls go straight to newInstance. Failures reach the caller unwrapped
 * through rethrow.
 */
package app.reflect;

import com.google.android.gms.internal.measurement.zzag;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ConstructorPairFactory {
    private static Class cachedClass;
    /**
     * Holds a Constructor despite its name, and stays null until a lookup succeeds.
     */
    private static Constructor cachedMethod;

    public static zzag createInstance(Object param1, Object param2) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException {
        try {
            Class obfuscatedClass = cachedClass;
            Constructor obfuscatedConstructor = cachedMethod;
            if (obfuscatedConstructor == null) {
                String obfuscatedClassName = StringResolver.resolve("45285");

                try {
                    obfuscatedClass = cachedClass = ReflectionUtils.forName(obfuscatedClassName);
                } catch (ClassNotFoundException ex) {
                    String msg = ex.getMessage();
                    throw new NoClassDefFoundError(msg);
                }

                Class[] paramTypes = new Class[]{ReflectionUtils.forName(StringResolver.resolve("45286")), ReflectionUtils.forName(StringResolver.resolve("45287"))};
                // Only the loaded class itself is searched, since constructors are not inherited.
                // A NoSuchMethodException leaves the cache empty and goes to the caller.
                Constructor ctorRef = obfuscatedClass.getDeclaredConstructor(paramTypes);
                ctorRef.setAccessible(true);
                obfuscatedConstructor = cachedMethod = ctorRef;
            }

            Object[] ctorArgs = new Object[]{param1, param2};

            try {
                // A created object that is not a zzag makes the cast throw ClassCastException.
                return (zzag) obfuscatedConstructor.newInstance(ctorArgs);
            } catch (InvocationTargetException ex) {
                // Rethrows what the constructor itself threw.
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
