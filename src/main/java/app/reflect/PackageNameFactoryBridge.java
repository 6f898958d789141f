/*
 * Creates EventStoreModule_PackageNameFactory objects through a one-argument declared constructor
 * of a class whose name, like its parameter type name, comes from StringResolver. The constructor
 * is resolved once and cached in static fields. Errors propagate through the throws Throwable
 * clause, with constructor exceptions unwrapped first.
 */
package app.reflect;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_PackageNameFactory;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Constructs EventStoreModule_PackageNameFactory instances via reflection.
 */
public class PackageNameFactoryBridge {

    private static Class clazz;
    private static Constructor constructor;

    /**
     * Creates a new EventStoreModule_PackageNameFactory via its reflected constructor.
     */
    public static EventStoreModule_PackageNameFactory newPackageNameFactory(Object arg0) throws Throwable {
        Class clazz = PackageNameFactoryBridge.clazz;
        Constructor constructor = PackageNameFactoryBridge.constructor;
        if (constructor == null) {
            try {
                String obfuscatedClassName = StringResolver.resolve("42590");
                clazz = ReflectionUtils.forName(obfuscatedClassName);
                PackageNameFactoryBridge.clazz = clazz;
            } catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            // The parameter type is loaded outside the handler above, so a missing type surfaces
            // as ClassNotFoundException.
            Class[] paramTypes = new Class[] {
                    ReflectionUtils.forName(StringResolver.resolve("42591")),
            };
            // getDeclaredConstructor searches only this class, and throws NoSuchMethodException
            // when there is no match.
            constructor = clazz.getDeclaredConstructor(paramTypes);
            constructor.setAccessible(true);
            PackageNameFactoryBridge.constructor = constructor;
        }
        // arg0 must match the resolved parameter type, or newInstance throws
        // IllegalArgumentException.
        Object[] args = new Object[] { arg0 };
        try {
            return (EventStoreModule_PackageNameFactory) constructor.newInstance(args);
        } catch (InvocationTargetException ex) {
            // Gives callers the constructor's own exception.
            throw ex.getCause();
        }
    }

}
