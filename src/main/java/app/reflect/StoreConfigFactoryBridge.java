/*
 * Makes EventStoreModule_StoreConfigFactory objects by calling the no-argument declared
 * constructor of a class named by StringResolver. Resolution happens once, on the first call, and
 * its results are held in static fields so later calls only run newInstance. Anything thrown,
 * including the constructor's own exception once unwrapped, is rethrown unchecked through
 * sneakyThrow.
 */
package app.reflect;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_StoreConfigFactory;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Constructs EventStoreModule_StoreConfigFactory instances via reflection.
 */
public class StoreConfigFactoryBridge {

    private static Class clazz;
    private static Constructor constructor;

    /**
     * Creates a new EventStoreModule_StoreConfigFactory via its reflected constructor.
     */
    public static EventStoreModule_StoreConfigFactory newStoreConfigFactory() {
        try {
            Class clazz = StoreConfigFactoryBridge.clazz;
            Constructor constructor = StoreConfigFactoryBridge.constructor;
            // A null constructor means lookup has not yet completed, so it runs now.
            if (constructor == null) {
                try {
                    String obfuscatedClassName = StringResolver.resolve("42811");
                    clazz = ReflectionUtils.forName(obfuscatedClassName);
                    StoreConfigFactoryBridge.clazz = clazz;
                } catch (ClassNotFoundException ex) {
                    // A missing class is reported as NoClassDefFoundError with the original
                    // message.
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                Class[] paramTypes = new Class[] {
                };
                // Throws NoSuchMethodException, rethrown unchecked below, if the class declares no
                // empty constructor.
                constructor = clazz.getDeclaredConstructor(paramTypes);
                // Needed to call a constructor that is not public.
                constructor.setAccessible(true);
                StoreConfigFactoryBridge.constructor = constructor;
            }
            Object[] args = new Object[] {  };
            try {
                return (EventStoreModule_StoreConfigFactory) constructor.newInstance(args);
            } catch (InvocationTargetException ex) {
                // Unwraps the constructor's exception.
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
        // The unchecked cast lets a checked exception leave undeclared.
        throw (T) thrown;
    }

}
