/*
 * Builds an okio HashingSource through a reflectively found two-parameter constructor. On the
 * first call, the class and both parameter types are resolved from StringResolver keys. The
 * declared constructor is then made accessible and cached in static fields beside its class, and
 * subsequent calls only instantiate. Lookup failures and constructor exceptions alike propagate
 * unwrapped through sneakyThrow.
 */
package app.reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

import okio.HashingSource;

public class HashingSourcePairFactory {
    private static Class targetClass;
    private static Constructor targetConstructor;

    public static HashingSource newHashingSourcePair(Object source, Object algorithm) {
        try {
            Class cls;
            Constructor declaredConstructor;
            if (HashingSourcePairFactory.targetConstructor == null) {
                // Reached only while no constructor is cached; a failure before the assignment
                // below leaves the cache empty, so the next call repeats the lookup.
                final String className = StringResolver.resolve("68617");
                try {
                    cls = (HashingSourcePairFactory.targetClass = ReflectionUtils.forName(className));
                }
                catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                // The source and algorithm arguments passed to newInstance must follow this slot
                // order.
                final Class[] paramTypes = new Class[2];
                paramTypes[0] =  ReflectionUtils.forName(StringResolver.resolve("68618"));
                paramTypes[1] =  ReflectionUtils.forName(StringResolver.resolve("68619"));
                // getDeclaredConstructor accepts a constructor of any visibility; setAccessible
                // then allows calling it from outside its class.
                declaredConstructor = cls.getDeclaredConstructor(paramTypes);
                declaredConstructor.setAccessible(true);
                HashingSourcePairFactory.targetConstructor = declaredConstructor;
            }
            else {
                cls = HashingSourcePairFactory.targetClass;
                declaredConstructor = HashingSourcePairFactory.targetConstructor;
            }
            try {
                return (HashingSource)declaredConstructor.newInstance(new Object[] { source, algorithm });
            }
            catch (InvocationTargetException ex) {
                // The cause is rethrown so the caller sees the constructor's own exception.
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
