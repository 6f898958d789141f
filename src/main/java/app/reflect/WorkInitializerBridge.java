/*
 * Creates WorkInitializer objects through a four-argument declared constructor of a class named by
 * StringResolver, which also names all four parameter types. The constructor is resolved once and
 * cached in static fields. Failures propagate through throws Throwable, and the constructor's own
 * exception is unwrapped.
 */
package app.reflect;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Constructs WorkInitializer instances via reflection.
 */
public class WorkInitializerBridge {

    private static Class clazz;
    private static Constructor constructor;

    /**
     * Creates a new WorkInitializer via its reflected constructor.
     */
    public static WorkInitializer newWorkInitializer(Object arg0, Object arg1, Object arg2, Object arg3) throws Throwable {
        Class clazz = WorkInitializerBridge.clazz;
        Constructor constructor = WorkInitializerBridge.constructor;
        // Each call repeats the lookup until a constructor has been stored.
        if (constructor == null) {
            try {
                String obfuscatedClassName = StringResolver.resolve("42336");
                clazz = ReflectionUtils.forName(obfuscatedClassName);
                WorkInitializerBridge.clazz = clazz;
            } catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            // The four type names are resolved in order, and the order must match the
            // constructor's parameter list. These loads sit outside the handler above, so a
            // missing type surfaces as ClassNotFoundException.
            Class[] paramTypes = new Class[] {
                    ReflectionUtils.forName(StringResolver.resolve("42337")),
                ReflectionUtils.forName(StringResolver.resolve("42338")),
                ReflectionUtils.forName(StringResolver.resolve("42339")),
                ReflectionUtils.forName(StringResolver.resolve("42340")),
            };
            // getDeclaredConstructor searches only this class.
            constructor = clazz.getDeclaredConstructor(paramTypes);
            constructor.setAccessible(true);
            WorkInitializerBridge.constructor = constructor;
        }
        // The arguments are passed positionally; each must fit the type in the same slot, or
        // newInstance throws IllegalArgumentException.
        Object[] args = new Object[] { arg0, arg1, arg2, arg3 };
        try {
            return (WorkInitializer) constructor.newInstance(args);
        } catch (InvocationTargetException ex) {
            // Hands the constructor's exception to the caller.
            throw ex.getCause();
        }
    }

}
