/*
 * Produces a new LottieComposition from the no-argument constructor of a class named by a
 * StringResolver key, found through reflection. The class and constructor are looked up on the
 * first call only and kept in static fields; every later call only creates an instance.
 */
package app.reflect;

import com.airbnb.lottie.LottieComposition;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class LottieCompositionFactory {
    private static Class targetClass;
    private static Constructor cachedConstructor;

    public static LottieComposition newLottieComposition() {
        try {
            Class cls = targetClass;
            Constructor ctor = cachedConstructor;
            if (ctor == null) {
                String key = StringResolver.resolve("40358");
                try {
                    cls = ReflectionUtils.forName(key);
                    targetClass = cls;
                } catch (ClassNotFoundException ex) {
                    // Turns the checked lookup failure into an Error with the same message, which
                    // the outer catch then rethrows unchanged.
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                ctor = cls.getDeclaredConstructor();
                ctor.setAccessible(true);
                cachedConstructor = ctor;
            }
            Object[] argsArr = {};
            try {
                return ((LottieComposition) ctor.newInstance(argsArr));
            } catch (InvocationTargetException ex) {
                // Surfaces the constructor's own exception rather than the
                // InvocationTargetException wrapping it.
                throw ex.getCause();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
