package app.reflect;

import com.getcapacitor.Logger;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveLoggerFactory {
    private static Class cachedClass;
    private static Constructor cachedConstructor;

    /**
     * This helper declares throws Throwable and lets checked exceptions propagate directly instead
     * of through rethrow.
     */
    public static Logger createLogger() throws Throwable {
        Class cls = ReflectiveLoggerFactory.cachedClass;
        Constructor ctor = ReflectiveLoggerFactory.cachedConstructor;
        if (ctor == null) {
            String targetClassName = StringResolver.resolve("70762");
            try {
                cls = ReflectionUtils.forName(targetClassName);
                ReflectiveLoggerFactory.cachedClass = cls;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            // Needs a zero-argument constructor declared on cls itself. setAccessible lets it be
            // non-public.
            ctor = cls.getDeclaredConstructor(new Class<?>[0]);
            ctor.setAccessible(true);
            ReflectiveLoggerFactory.cachedConstructor = ctor;
        }
        try {
            // The cast to Logger fails with ClassCastException if the named class is not a Logger.
            return (Logger) ctor.newInstance(new Object[0]);
        } catch (InvocationTargetException e2) {
            throw e2.getCause();
        }
    }
}
