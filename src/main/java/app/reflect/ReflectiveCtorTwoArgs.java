/*
 * Creates a zzno from two arguments by calling, through reflection, a two-parameter constructor
 * whose class and parameter types are named by StringResolver keys. The constructor is resolved
 * and cached on the first call, and failures propagate through the declared throws clause.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_code_scanner.zzno;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveCtorTwoArgs {
    private static Class cachedClass;
    private static Constructor cachedConstructor;

    /**
     * Declares throws Throwable, so checked reflection failures reach the caller as themselves.
     */
    public static zzno createInstance(Object frameA, Object frameB) throws Throwable {
        Class cls = cachedClass;
        Constructor ctor = cachedConstructor;

        if (ctor == null) {
            String className = StringResolver.resolve("52242");

            try {
                cls = ReflectionUtils.forName(className);
                cachedClass = cls;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }

            // frameA must match the first loaded type and frameB the second, or newInstance throws
            // IllegalArgumentException.
            Class<?>[] parameterTypes = new Class[] {
                    ReflectionUtils.forName(StringResolver.resolve("52243")),
                    ReflectionUtils.forName(StringResolver.resolve("52244"))
            };

            // Searches only constructors declared by this class; a miss throws
            // NoSuchMethodException.
            ctor = cls.getDeclaredConstructor(parameterTypes);
            ctor.setAccessible(true);
            cachedConstructor = ctor;
        }

        Object[] initargs = { frameA, frameB };

        try {
            Object instance = ctor.newInstance(initargs);
            return (zzno) instance;
        } catch (InvocationTargetException e) {
            // The constructor's own exception replaces InvocationTargetException.
            throw e.getCause();
        }
    }
}
