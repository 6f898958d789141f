/*
 * Reflectively calls a one-argument method that returns an ML Kit MlKitException, with class,
 * method name and parameter type resolved through StringResolver. The method is found by one
 * findDeclaredMethod call, without getMethod or a superclass walk, then made accessible and cached
 * for later calls.
 */
package app.reflect;

import com.google.mlkit.common.MlKitException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectedMlKitExceptionCall {
    private static Method cachedMethod;
    private static Class cachedClass;

    public static MlKitException invokeMlKitException(Object obj, Object arg0) {
        try {
            Class cls = cachedClass;
            Method m = cachedMethod;
            if (m == null) {
                String className = StringResolver.resolve("66611");
                String name = StringResolver.resolve("66612");
                try {
                    cachedClass = cls = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                // Resolving the parameter type here is outside the NoClassDefFoundError
                // conversion, so its ClassNotFoundException surfaces as the checked exception
                // itself.
                m = ReflectionUtils.findDeclaredMethod(cls, name, ReflectionUtils.forName(StringResolver.resolve("66613")));
                m.setAccessible(true);
                cachedMethod = m;
            }
            try {
                Object[] argv = new Object[] { arg0 };
                // The exception object is returned to the caller, not thrown.
                return (MlKitException)m.invoke(obj, argv);
            } catch (InvocationTargetException e) {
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
