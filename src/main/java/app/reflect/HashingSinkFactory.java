/*
 * Creates an okio HashingSink by calling a three-parameter constructor through reflection. The
 * class and each parameter type come from StringResolver keys. The first call loads the class,
 * fetches the matching declared constructor, makes it accessible and caches the class and
 * constructor in static fields. Later calls only call newInstance. Exceptions from lookup or from
 * the constructor itself reach the caller unwrapped through sneakyThrow.
 */
package app.reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

import okio.HashingSink;

public class HashingSinkFactory {
    private static Class targetClass;
    private static Constructor targetConstructor;

    public static HashingSink newHashingSink(Object sink, Object digest, Object digestKey) {
        try {
            Class cls;
            Constructor declaredConstructor;
            // The constructor field alone decides whether lookup runs; the class field is filled
            // first on the same pass.
            if (HashingSinkFactory.targetConstructor == null) {
                final String className = StringResolver.resolve("68506");
                try {
                    cls = (HashingSinkFactory.targetClass = ReflectionUtils.forName(className));
                }
                catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                // The order here fixes the argument order: sink, digest and digestKey must line up
                // with slots 0, 1 and 2.
                final Class[] paramTypes = new Class[3];
                paramTypes[0] =  ReflectionUtils.forName(StringResolver.resolve("68507"));
                paramTypes[1] =  ReflectionUtils.forName(StringResolver.resolve("68508"));
                paramTypes[2] =  ReflectionUtils.forName(StringResolver.resolve("68509"));
                // getDeclaredConstructor searches only this class, since constructors are not
                // inherited, so there is no superclass walk as in the method-based factories.
                declaredConstructor = cls.getDeclaredConstructor(paramTypes);
                declaredConstructor.setAccessible(true);
                HashingSinkFactory.targetConstructor = declaredConstructor;
            }
            else {
                cls = HashingSinkFactory.targetClass;
                declaredConstructor = HashingSinkFactory.targetConstructor;
            }
            try {
                return (HashingSink)declaredConstructor.newInstance(new Object[] { sink, digest, digestKey });
            }
            catch (InvocationTargetException ex) {
                // A constructor that throws is reported with its own exception, not
                // InvocationTargetException.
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
