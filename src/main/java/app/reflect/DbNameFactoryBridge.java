/*
 * Builds EventStoreModule_DbNameFactory objects by loading a class whose name comes from
 * StringResolver and calling its no-argument declared constructor. The class and constructor are
 * looked up on the first call and kept in static fields, so later calls go straight to
 * newInstance. Any failure leaves the method unchecked through sneakyThrow, including an exception
 * thrown by the constructor itself.
 */
package app.reflect;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_DbNameFactory;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Constructs EventStoreModule_DbNameFactory instances via reflection.
 */
public class DbNameFactoryBridge {

    /**
     * Set as soon as the class loads, even if the constructor lookup that follows then fails.
     */
    private static Class clazz;
    private static Constructor constructor;

    /**
     * Creates a new EventStoreModule_DbNameFactory via its reflected constructor.
     */
    public static EventStoreModule_DbNameFactory newDbNameFactory() {
        try {
            Class clazz = DbNameFactoryBridge.clazz;
            Constructor constructor = DbNameFactoryBridge.constructor;
            // A null constructor means no earlier call finished the lookup, so resolution runs
            // again even if the class field is already set.
            if (constructor == null) {
                try {
                    String obfuscatedClassName = StringResolver.resolve("42480");
                    clazz = ReflectionUtils.forName(obfuscatedClassName);
                    DbNameFactoryBridge.clazz = clazz;
                } catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                Class[] paramTypes = new Class[] {
                };
                constructor = clazz.getDeclaredConstructor(paramTypes);
                // Lets the constructor be called even when it is not public.
                constructor.setAccessible(true);
                DbNameFactoryBridge.constructor = constructor;
            }
            Object[] args = new Object[] {  };
            try {
                return (EventStoreModule_DbNameFactory) constructor.newInstance(args);
            } catch (InvocationTargetException ex) {
                // Rethrows the constructor's own exception so callers see it rather than the
                // reflective wrapper.
                throw ex.getCause();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows the given throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so this unchecked cast lets checked
        // exceptions escape with no throws clause; the RuntimeException return type exists only so
        // callers can write throw and end the path.
        throw (T) thrown;
    }

}
