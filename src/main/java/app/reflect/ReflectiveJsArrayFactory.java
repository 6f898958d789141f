package app.reflect;

import com.getcapacitor.JSArray;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Builds a JSArray through a one-argument declared constructor of a class named at run time.
 * instance is the constructor's argument.
 */
public class ReflectiveJsArrayFactory {
    private static Class cachedClass;
    private static Constructor cachedConstructor;

    public static JSArray createJsArray(Object instance) {
        try {
            Class cls = ReflectiveJsArrayFactory.cachedClass;
            Constructor ctor = ReflectiveJsArrayFactory.cachedConstructor;
            if (ctor == null) {
                String targetClassName = StringResolver.resolve("70197");
                try {
                    cls = ReflectionUtils.forName(targetClassName);
                    ReflectiveJsArrayFactory.cachedClass = cls;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                // getDeclaredConstructor searches only cls itself. setAccessible lets a non-public
                // constructor be used.
                ctor = cls.getDeclaredConstructor(ReflectionUtils.forName(StringResolver.resolve("70198")));
                ctor.setAccessible(true);
                ReflectiveJsArrayFactory.cachedConstructor = ctor;
            }
            try {
                return (JSArray) ctor.newInstance(instance);
            } catch (InvocationTargetException e2) {
                // Unwrapping gives callers the constructor's own exception rather than the
                // reflection wrapper.
                throw e2.getCause();
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
