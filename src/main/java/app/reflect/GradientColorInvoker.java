/*
 * Calls a method that takes two objects and an int, and returns its result as an
 * AnimatableGradientColorValue. The class, the method name and the two object parameter types come
 * from StringResolver keys; the int parameter is fixed. The lookup happens on the first call only,
 * and the Method is stored in a static field for reuse. The class object is passed as the
 * receiver, which Method.invoke ignores for a static method.
 */
package app.reflect;

import com.airbnb.lottie.model.animatable.AnimatableGradientColorValue;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class GradientColorInvoker {
    private static Class targetClass;
    private static Method cachedMethod;

    public static AnimatableGradientColorValue createGradientColorValue(Object first, Object second, int value) {
        try {
            Class cls = targetClass;
            Method method = cachedMethod;
            if (method == null) {
                String key = StringResolver.resolve("40105");
                String key1 = StringResolver.resolve("40106");
                try {
                    cls = ReflectionUtils.forName(key);
                    targetClass = cls;
                } catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                // The lookup matches on these two resolved types followed by int; a missing type
                // class is thrown to the caller unwrapped.
                Class[] clsArr = {
                    ReflectionUtils.forName(StringResolver.resolve("40107")),
                     ReflectionUtils.forName(StringResolver.resolve("40108")), int.class};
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
            // The int is boxed to Integer here, and Method.invoke unboxes it for the int
            // parameter.
            Object[] argsArr = {first, second, value};
            try {
                return ((AnimatableGradientColorValue) method.invoke(cls, argsArr));
            } catch (InvocationTargetException ex) {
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
