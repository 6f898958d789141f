/*
 * Creates an MlKitException through a three-parameter declared constructor taking an object, an
 * int code and a third object; the class name comes from StringResolver. The constructor is
 * resolved and made accessible on the first call, then reused from the static cache. Every
 * failure, whether from lookup or from inside the constructor, reaches the caller unchanged
 * through sneakyThrow.
 */
package app.reflect;

import com.google.mlkit.common.MlKitException;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class MlKitExceptionWithCodeFactory {
    private static Class cachedClass;
    private static Constructor cachedConstructor;
    public static MlKitException createMlKitExceptionWithCode(Object message, int code, Object cause) {
        try {
            Class clazz = cachedClass;
            Constructor constructor = cachedConstructor;
            if (constructor == null) {
                try {
                    clazz = ReflectionUtils.forName(StringResolver.resolve("67234"));
                    cachedClass = clazz;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                // The parameter types are a class loaded by name, primitive int, and another class
                // loaded by name. If either name fails to load, ClassNotFoundException escapes
                // through sneakyThrow rather than being converted to NoClassDefFoundError as the
                // owner class is.
                constructor = clazz.getDeclaredConstructor(
                    ReflectionUtils.forName(StringResolver.resolve("67235")),
                    Integer.TYPE,
                    ReflectionUtils.forName(StringResolver.resolve("67236"))
                );
                constructor.setAccessible(true);
                cachedConstructor = constructor;
            }
            // Argument order must match the parameter types above; code is boxed here and unboxed
            // by newInstance.
            Object[] args = new Object[]{message, code, cause};
            try {
                return (MlKitException) constructor.newInstance(args);
            } catch (InvocationTargetException e) {
                // Unwraps InvocationTargetException so the constructor's own exception reaches the
                // caller.
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            // The original throwable propagates unchanged, checked or not, with no throws clause
            // needed.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
