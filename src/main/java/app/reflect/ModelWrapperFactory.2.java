package app.reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ModelWrapperFactory {
    /**
     * Builds an instance through the cached one-argument constructor. Target exceptions propagate
     * unwrapped.
     */
    public static com.google.mlkit.common.sdkinternal.model.zza createWrapper(Object task) throws Throwable {
        Constructor constructor = getConstructor(); Object value;
        Object[] args = new Object[] {task};
         {
             try {
                 // newInstance wraps constructor exceptions in InvocationTargetException, which is
                 // unwrapped below.
                 value = constructor.newInstance(args);
             } catch (InvocationTargetException e) {
                 throw e.getCause();
             }
             return (com.google.mlkit.common.sdkinternal.model.zza)value ;
        }
    }
    /**
     * Cached without locking. Concurrent first calls may each resolve.
     */
    private static Class aClass; private static Constructor aConstructor;
    private static Constructor getConstructor() throws Throwable {
        Class cls = aClass; Constructor cons = aConstructor;
        if (cons == null) {
            String cn = StringResolver.resolve("67900");
            try {
                aClass = cls = ReflectionUtils.forName(cn);
            } catch (ClassNotFoundException e) {
                String s = e.getMessage();
                throw new NoClassDefFoundError(s);
            }
            // Only this class's own constructors are searched, with no hierarchy walk, and
            // NoSuchMethodException propagates unconverted.
            cons = cls.getDeclaredConstructor(ReflectionUtils.forName(StringResolver.resolve("67901")));
            // The constructor may be non-public, and it is cached only after access is granted.
            cons.setAccessible(true);
            aConstructor = cons;
        }
        return cons;
    }
}
