/*
 * Returns an ML Kit RemoteModel by reflectively invoking a no-argument method on the given object;
 * class and method names are StringResolver keys. The Method is found on first use, via getMethod
 * or else a declared-method search that climbs the superclass chain, then made accessible and
 * cached in a static field for every later call. Failures are rethrown through rethrow$ without
 * wrapping.
 */
package app.reflect;

import com.google.mlkit.common.model.RemoteModel;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectedRemoteModelGetter {
    private static Method cachedMethod;
    private static Class cachedClass;

    public static RemoteModel invokeRemoteModel(Object obj) {
        try {
            Class cls = cachedClass;
            Method m = cachedMethod;
            // If an earlier lookup failed after loading the class, this branch runs again in full
            // and cachedClass is simply overwritten.
            if (m == null) {
                String className = StringResolver.resolve("68333");
                String name = StringResolver.resolve("68334");
                try {
                    cls = ReflectionUtils.forName(className);
                    cachedClass = cls;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                Class[] args = new Class[] {
                };
                try {
                    m = ReflectionUtils.getMethod(cls, name, args);
                } catch (NoSuchMethodException ignore) {
                    // Walk up the hierarchy until the declared method is found
                    while (true) {
                        try {
                            m = ReflectionUtils.findDeclaredMethod(cls, name, args);
                            break;
                        } catch (NoSuchMethodException ignored) {
                        }
                        cls = cls.getSuperclass();
                    }
                }
                m.setAccessible(true);
                cachedMethod = m;
            }
            try {
                Object[] argv = new Object[] { };
                return (RemoteModel)m.invoke(obj, argv);
            } catch (InvocationTargetException e) {
                // getCause is the exception thrown inside the target method, so callers catch the
                // same types a direct call would throw.
                throw e.getCause();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
