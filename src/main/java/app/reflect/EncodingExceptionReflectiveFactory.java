/*
 * Builds an EncodingException through a one-argument constructor found by reflection. The class
 * name and parameter type are read from StringResolver keys. The constructor is looked up on the
 * first call, made accessible and cached in a static field, so later calls only run newInstance.
 * Exceptions raised inside the constructor are unwrapped and rethrown unchecked.
 */
package app.reflect;

import com.google.firebase.encoders.EncodingException;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class EncodingExceptionReflectiveFactory {
    /**
     * Receives the resolved class on the first lookup.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static Class cachedClass;

    @SuppressWarnings("rawtypes")
    private static Constructor cachedConstructor;

    /**
     * Passes message as the single constructor argument. Its runtime type must fit the resolved
     * parameter type, or newInstance throws IllegalArgumentException.
     */
    @SuppressWarnings("unchecked")
    public static EncodingException newEncodingException(
            Object message) {
        try {
            @SuppressWarnings("rawtypes")
            Constructor constructor = cachedConstructor;
            if (constructor == null) {
                Class<?> cls;
                try {
                    String line = StringResolver.resolve("52304");
                    cachedClass = cls = ReflectionUtils.forName(line);
                } catch (ClassNotFoundException ignored) {
                    // A missing class becomes an Error, which the outer Throwable handler passes
                    // through sneakyThrow unchanged.
                    throw new NoClassDefFoundError(ignored.getMessage());
                }
                // getDeclaredConstructor sees constructors of any access level, but only those
                // declared on this exact class.
                constructor = cls.getDeclaredConstructor(
                        ReflectionUtils.forName(StringResolver.resolve("52305")));
                constructor.setAccessible(true);
                cachedConstructor = constructor;
            }
            
            Object[] relativePath = new Object[1];
            relativePath[0] = message;
            try {
                Object mgahs = constructor.newInstance(relativePath);
                return (EncodingException) mgahs;
            } catch (InvocationTargetException invocationTargetException) {
                // Surfaces the constructor's own exception rather than the reflective wrapper.
                throw invocationTargetException.getCause();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
