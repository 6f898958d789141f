package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Bridge reflective: apeleaza o metoda fara parametri pe obiectul dat
 * si intoarce rezultatul ca String. Clasa si metoda sunt cautate dupa nume
 * o singura data, apoi metoda ramane in cache.
 */
public class ScannerStringBridgeG {

    /**
     * Stays null until lookup succeeds, so a failed lookup is retried on the next call.
     */
    private static java.lang.reflect.Method cachedMethod;
    private static Class targetClass;

    public static String invokeString(Object instance) throws IllegalAccessException {
        try {
            Class<?> cls = targetClass;

            Method m = cachedMethod;
            if (m == null) {
                String className = StringResolver.resolve("68460");
                String methodName = StringResolver.resolve("68461");

                try {
                    cls = ReflectionUtils.forName(className);
                    targetClass = cls;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // An empty type array matches only the no-argument overload.
                Class<?>[] paramTypes = new Class[0] ;
                try {
                    m = ReflectionUtils.getMethod(cls, methodName, paramTypes);
                } catch (NoSuchMethodException nsme) {
                    // metoda nu e publica: se cauta in clasa si in superclase
                    Class<?> search = cls;
                    // Climbs from the class upward, so the nearest non-public declaration wins.
                    while (true) {
                        try {
                            m = ReflectionUtils.getDeclaredMethod(search, methodName, paramTypes);
                            break;
                        } catch (NoSuchMethodException ignored) {
                            search = search.getSuperclass();
                        }
                    }
                }
                // Done before caching, so later calls always get an accessible method.
                m.setAccessible(true);
                cachedMethod = m;
            }

            Object[] args = new Object[0] ;

            try {
                return (String) m.invoke(instance, args);
            } catch (InvocationTargetException ite) {
                // Callers get the invoked method's own exception, not the reflective wrapper.
                throw ite.getCause();
            }
        } catch (Throwable t) {
            // rethrow never returns; the throw keyword only satisfies the compiler.
            throw rethrow(t);
        }
    }

    // arunca mai departe orice exceptie, fara a o declara
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
} // end class
