/*
 * Creates an okio HashingSink through a two-parameter constructor found by reflection. The class
 * name and both parameter types are resolved from StringResolver keys on the first call. The
 * declared constructor is then made accessible and cached with its class, so later calls go
 * straight to newInstance. Every exception, including one thrown inside the constructor, is
 * rethrown undeclared through sneakyThrow.
 */
package app.reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

import okio.HashingSink;

public class HashingSinkPairFactory {
    private static Class targetClass;
    private static Constructor targetConstructor;

    public static HashingSink newHashingSinkPair(Object sink, Object algorithm) {
        try {
            Class cls;
            Constructor declaredConstructor;
            if (HashingSinkPairFactory.targetConstructor == null) {
                // Runs only once the constructor cache is still empty; a failure here leaves both
                // fields as they were, so the next call retries the lookup.
                final String className = StringResolver.resolve("68535");
                try {
                    cls = (HashingSinkPairFactory.targetClass = ReflectionUtils.forName(className));
                }
                catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                // Two slots, so newInstance below must receive exactly two arguments in the same
                // order: sink, then algorithm.
                final Class[] paramTypes = new Class[2];
                paramTypes[0] =  ReflectionUtils.forName(StringResolver.resolve("68536"));
                paramTypes[1] =  ReflectionUtils.forName(StringResolver.resolve("68537"));
                // Throws NoSuchMethodException if no declared constructor has these exact types;
                // the outer catch rethrows it unwrapped.
                declaredConstructor = cls.getDeclaredConstructor(paramTypes);
                declaredConstructor.setAccessible(true);
                HashingSinkPairFactory.targetConstructor = declaredConstructor;
            }
            else {
                cls = HashingSinkPairFactory.targetClass;
                declaredConstructor = HashingSinkPairFactory.targetConstructor;
            }
            try {
                return (HashingSink)declaredConstructor.newInstance(new Object[] { sink, algorithm });
            }
            catch (InvocationTargetException ex) {
                // The outer catch passes the constructor's own exception through unchanged.
                throw ex.getCause();
            }
        }
        catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without having to declare it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
