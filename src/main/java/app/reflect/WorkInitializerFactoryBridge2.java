/*
 * Makes WorkInitializer_Factory objects by calling a four-argument declared constructor found by
 * reflection. StringResolver supplies the class name and the four parameter type names. The class
 * and constructor are resolved on the first call and kept in static fields, so later calls reach
 * newInstance directly. Errors propagate through throws Throwable.
 */
package app.reflect;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer_Factory;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Constructs WorkInitializer_Factory instances via reflection.
 */
public class WorkInitializerFactoryBridge2 {

    private static Class clazz;
    private static Constructor constructor;

    /**
     * Creates a new WorkInitializer_Factory via its reflected constructor.
     */
    public static WorkInitializer_Factory newWorkInitializerFactory(Object arg0, Object arg1, Object arg2, Object arg3) throws Throwable {
        Class clazz = WorkInitializerFactoryBridge2.clazz;
        Constructor constructor = WorkInitializerFactoryBridge2.constructor;
        // Lookup runs only while the constructor field is still null.
        if (constructor == null) {
            try {
                String obfuscatedClassName = StringResolver.resolve("42295");
                clazz = ReflectionUtils.forName(obfuscatedClassName);
                WorkInitializerFactoryBridge2.clazz = clazz;
            } catch (ClassNotFoundException ex) {
                // A missing class becomes NoClassDefFoundError.
                throw new NoClassDefFoundError(ex.getMessage());
            }
            // Parameter types are loaded outside the handler above, so a missing one surfaces as
            // ClassNotFoundException. Their order must match the declared constructor's
            // parameters.
            Class[] paramTypes = new Class[] {
                    ReflectionUtils.forName(StringResolver.resolve("42296")),
                ReflectionUtils.forName(StringResolver.resolve("42297")),
                ReflectionUtils.forName(StringResolver.resolve("42298")),
                ReflectionUtils.forName(StringResolver.resolve("42299")),
            };
            constructor = clazz.getDeclaredConstructor(paramTypes);
            // Lets a constructor that is not public be invoked.
            constructor.setAccessible(true);
            WorkInitializerFactoryBridge2.constructor = constructor;
        }
        // Each argument must fit the parameter type in the same position, or newInstance throws
        // IllegalArgumentException.
        Object[] args = new Object[] { arg0, arg1, arg2, arg3 };
        try {
            return (WorkInitializer_Factory) constructor.newInstance(args);
        } catch (InvocationTargetException ex) {
            // The constructor's own exception reaches the caller unwrapped.
            throw ex.getCause();
        }
    }

}
