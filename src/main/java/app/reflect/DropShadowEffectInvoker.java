/*
 * Calls a two-argument method on a target supplied by the caller and casts its result to a Lottie
 * DropShadowEffect. The owning class, method name and both parameter types are named by
 * StringResolver keys and loaded through reflection on the first call. The Method found there is
 * cached, so later calls go straight to invoke. Errors from the lookup or from the method itself
 * reach the caller without wrapping.
 */
package app.reflect;

import com.airbnb.lottie.parser.DropShadowEffect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class DropShadowEffectInvoker {
    private static Class targetClass;
    private static Method cachedMethod;

    public static DropShadowEffect createDropShadowEffect(Object target, Object first, Object second) {
        try {
            Class cls = targetClass;
            Method method = cachedMethod;
            if (method == null) {
                String key = StringResolver.resolve("40291");
                String key1 = StringResolver.resolve("40292");
                try {
                    cls = ReflectionUtils.forName(key);
                    targetClass = cls;
                } catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                // A ClassNotFoundException for either parameter type is not turned into
                // NoClassDefFoundError; it reaches the caller unchanged through sneakyThrow.
                Class[] clsArr = {
                    ReflectionUtils.forName(StringResolver.resolve("40293")),
                     ReflectionUtils.forName(StringResolver.resolve("40294"))};
                try {
                    method = ReflectionUtils.getMethod(cls, key1, clsArr);
                } catch (NoSuchMethodException ex) {
                    // walk up the class hierarchy until a declared method matches
                    do {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(cls, key1, clsArr);
                            break;
                        } catch (NoSuchMethodException exNext) {
                            cls = cls.getSuperclass();
                        }
                    } while (true);
                }
                method.setAccessible(true);
                cachedMethod = method;
            }
            Object[] argsArr = {first, second};
            try {
                // A result of another type fails the cast with ClassCastException; null passes
                // through.
                return ((DropShadowEffect) method.invoke(target, argsArr));
            } catch (InvocationTargetException ex) {
                // Unwraps the target method's own exception, so callers see it rather than the
                // reflection wrapper.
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
