/*
 * Holds two independent reflective factories, each with its own pair of static cache fields.
 * createModelWrapper resolves and caches a one-parameter constructor inline, returns a zzf and
 * sends every failure through sneakyThrow. createWrapper delegates lookup to getConstructor,
 * returns an sdkinternal zza and declares throws Throwable, so its errors propagate as declared.
 * Neither path touches the other's cache, so calling one never prepares the other.
 */
package app.reflect;

import com.google.mlkit.common.internal.model.zzf;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ModelWrapperFactory {
    private static Class cachedClass;
    private static Constructor cachedConstructor;
    public static zzf createModelWrapper(Object obj) {
        try {
            Class clazz = cachedClass;
            Constructor constructor = cachedConstructor;
            // A failure after the class loads leaves cachedConstructor null, so the next call
            // retries the lookup.
            if (constructor == null) {
                try {
                    clazz = ReflectionUtils.forName(StringResolver.resolve("67072"));
                    cachedClass = clazz;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                // The single parameter type is loaded by name; if it is missing,
                // ClassNotFoundException escapes through sneakyThrow.
                constructor = clazz.getDeclaredConstructor(
                    ReflectionUtils.forName(StringResolver.resolve("67073"))
                );
                constructor.setAccessible(true);
                cachedConstructor = constructor;
            }
            Object[] args = new Object[]{obj};
            try {
                // obj must be null or match that parameter type, or newInstance throws
                // IllegalArgumentException.
                return (zzf) constructor.newInstance(args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gets the cached or freshly resolved constructor, then builds one instance with task as its
     * only argument.
     */
    public static com.google.mlkit.common.sdkinternal.model.zza createWrapper(Object task) throws Throwable {
        Constructor constructor = getConstructor(); Object value;
        Object[] args = new Object[] {task};
         {
             try {
                 value = constructor.newInstance(args);
             } catch (InvocationTargetException e) {
                 // Rethrows the constructor's own exception, which the throws Throwable clause
                 // lets out without sneakyThrow.
                 throw e.getCause();
             }
             return (com.google.mlkit.common.sdkinternal.model.zza)value ;
        }
    }
    /**
     * Cache used only by createWrapper, kept separate from cachedClass and cachedConstructor.
     */
    private static Class aClass; private static Constructor aConstructor;
    /**
     * Resolves the constructor on first use and returns the cached one afterwards. A lookup
     * failure leaves aConstructor null, so the next call retries.
     */
    private static Constructor getConstructor() throws Throwable {
        Class cls = aClass; Constructor cons = aConstructor;
        if (cons == null) {
            String cn = StringResolver.resolve("67900");
            try {
                // Assigns the cache field and the local in one step, so the class is recorded even
                // if the constructor lookup below fails.
                aClass = cls = ReflectionUtils.forName(cn);
            } catch (ClassNotFoundException e) {
                String s = e.getMessage();
                throw new NoClassDefFoundError(s);
            }
            // The parameter type is loaded by name; its ClassNotFoundException is not wrapped and
            // leaves through throws Throwable.
            cons = cls.getDeclaredConstructor(ReflectionUtils.forName(StringResolver.resolve("67901")));
            cons.setAccessible(true);
            aConstructor = cons;
        }
        return cons;
    }
}
