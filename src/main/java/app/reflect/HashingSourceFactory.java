/*
 * Builds an okio HashingSource by reflectively calling a three-parameter constructor. The class
 * and the three parameter types are read from StringResolver keys. On the first call, the declared
 * constructor is looked up, opened with setAccessible and cached together with its class. Each
 * later call reuses the cache and only runs newInstance. Errors from either phase reach the caller
 * as their original types through sneakyThrow.
 */
package app.reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

import okio.HashingSource;

public class HashingSourceFactory {
    private static Class targetClass;
    private static Constructor targetConstructor;

    public static HashingSource newHashingSource(Object source, Object digest, Object digestKey) {
        try {
            Class cls;
            Constructor declaredConstructor;
            // A null constructor field means lookup has not yet succeeded; the class field is
            // assigned before it on the same path.
            if (HashingSourceFactory.targetConstructor == null) {
                final String className = StringResolver.resolve("68576");
                try {
                    cls = (HashingSourceFactory.targetClass = ReflectionUtils.forName(className));
                }
                catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                // Slot order fixes the argument order: source, digest and digestKey correspond to
                // slots 0, 1 and 2.
                final Class[] paramTypes = new Class[3];
                paramTypes[0] =  ReflectionUtils.forName(StringResolver.resolve("68577"));
                paramTypes[1] =  ReflectionUtils.forName(StringResolver.resolve("68578"));
                paramTypes[2] =  ReflectionUtils.forName(StringResolver.resolve("68579"));
                // Only constructors declared on this exact class are considered, and the types
                // must match exactly.
                declaredConstructor = cls.getDeclaredConstructor(paramTypes);
                declaredConstructor.setAccessible(true);
                HashingSourceFactory.targetConstructor = declaredConstructor;
            }
            else {
                cls = HashingSourceFactory.targetClass;
                declaredConstructor = HashingSourceFactory.targetConstructor;
            }
            try {
                return (HashingSource)declaredConstructor.newInstance(new Object[] { source, digest, digestKey });
            }
            catch (InvocationTargetException ex) {
                // Unwraps the constructor's exception so callers see the real failure.
                throw ex.getCause();
            }
        }
        catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without having to declare it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, this cast performs no check, and the throwable is rethrown exactly
        // as caught.
        throw (T) thrown;
    }
}
