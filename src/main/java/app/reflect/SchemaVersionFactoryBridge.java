/*
 * Creates EventStoreModule_SchemaVersionFactory objects by calling, through reflection, the
 * no-argument declared constructor of a class named by StringResolver. The class is loaded and the
 * constructor resolved on the first call, then kept in static fields for later calls. Any
 * Throwable is rethrown unchecked through sneakyThrow, and exceptions from the constructor are
 * unwrapped first.
 */
package app.reflect;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_SchemaVersionFactory;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Constructs EventStoreModule_SchemaVersionFactory instances via reflection.
 */
public class SchemaVersionFactoryBridge {

    private static Class clazz;
    private static Constructor constructor;

    /**
     * Creates a new EventStoreModule_SchemaVersionFactory via its reflected constructor.
     */
    public static EventStoreModule_SchemaVersionFactory newSchemaVersionFactory() {
        try {
            Class clazz = SchemaVersionFactoryBridge.clazz;
            Constructor constructor = SchemaVersionFactoryBridge.constructor;
            // Until a constructor is cached, each call repeats the class load and lookup.
            if (constructor == null) {
                try {
                    String obfuscatedClassName = StringResolver.resolve("42705");
                    clazz = ReflectionUtils.forName(obfuscatedClassName);
                    SchemaVersionFactoryBridge.clazz = clazz;
                } catch (ClassNotFoundException ex) {
                    // Turns a missing class into an Error, so it escapes catch blocks that handle
                    // only Exception.
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                Class[] paramTypes = new Class[] {
                };
                // Looks only at constructors declared by this class.
                constructor = clazz.getDeclaredConstructor(paramTypes);
                // Allows a constructor that is not public to be used.
                constructor.setAccessible(true);
                SchemaVersionFactoryBridge.constructor = constructor;
            }
            Object[] args = new Object[] {  };
            try {
                return (EventStoreModule_SchemaVersionFactory) constructor.newInstance(args);
            } catch (InvocationTargetException ex) {
                // The constructor's own exception replaces the reflective wrapper.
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
        // Because T is inferred as RuntimeException, this cast lets checked exceptions leave
        // without being declared.
        throw (T) thrown;
    }

}
