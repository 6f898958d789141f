/*
 * Creates a zznp through a reflectively found constructor that takes one object-typed parameter,
 * loaded by name, and a primitive int. The constructor is resolved from StringResolver keys on the
 * first call, opened with setAccessible and cached statically.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_code_scanner.zznp;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveCtorIntArg {
    private static Class cachedClass;
    private static Constructor cachedConstructor;

    /**
     * Declares throws Throwable, so callers must handle or declare every failure, including
     * checked reflection exceptions.
     */
    public static zznp createInstance(Object context, int value) throws Throwable {
        Class cls = cachedClass;
        Constructor ctor = cachedConstructor;

        if (ctor == null) {
            String className = StringResolver.resolve("52351");

            try {
                cls = ReflectionUtils.forName(className);
                cachedClass = cls;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }

            // Integer.TYPE is the primitive int type, so it matches an int parameter, not an
            // Integer one.
            Class<?>[] parameterTypes = new Class[] {
                    ReflectionUtils.forName(StringResolver.resolve("52352")),
                    Integer.TYPE
            };

            ctor = cls.getDeclaredConstructor(parameterTypes);
            ctor.setAccessible(true);
            cachedConstructor = ctor;
        }

        // value is autoboxed to Integer, and newInstance unboxes it to int for the primitive
        // parameter.
        Object[] initargs = { context, value };

        try {
            Object instance = ctor.newInstance(initargs);
            return (zznp) instance;
        } catch (InvocationTargetException e) {
            // The constructor's own exception is rethrown in place of the wrapper.
            throw e.getCause();
        }
    }
}
