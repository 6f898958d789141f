/*
 * Builds a RenderMode by reflectively calling a two-parameter constructor with the receiver and an
 * int, and rethrows any failure without declaring it. The first call loads both the owning class
 * and the first parameter type from StringResolver keys. It caches the accessible Constructor for
 * later calls.
 */
package app.reflect;

import com.airbnb.lottie.RenderMode;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class RenderModeFactory {
    private static Class cachedClass;
    private static Constructor cachedConstructor;

    public static RenderMode createRenderMode(Object receiver, int p1) {
        try {
            Class clazz = cachedClass;
            Constructor cachedConstructor2 = cachedConstructor;
            if (cachedConstructor2 == null) {
                String className = StringResolver.resolve("39711");
                Class cachedClass2;
                try {
                    cachedClass = cachedClass2 = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException throwable) {
                    throw new NoClassDefFoundError(throwable.getMessage());
                }
                // Only the owning class gets the NoClassDefFoundError conversion. A missing
                // parameter class or constructor here leaves as its own checked exception through
                // rethrow.
                cachedConstructor2 = cachedClass2.getDeclaredConstructor(ReflectionUtils.forName(StringResolver.resolve("39712")), int.class);
                cachedConstructor2.setAccessible(true);
                cachedConstructor = cachedConstructor2;
            }

            Object result;
            try {
                // p1 is boxed to an Integer to fill the int parameter.
                result = cachedConstructor2.newInstance(receiver, p1);
            } catch (InvocationTargetException ite) {
                throw ite.getCause();
            }
            return (RenderMode) result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
