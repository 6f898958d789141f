/*
 * Calls a method that takes two doubles and returns a TonalPalette, resolving the class and method
 * name through StringResolver. The first successful call finds the method, makes it accessible and
 * caches it with its class in static fields. Each later call boxes both doubles and invokes the
 * cached Method with the class as receiver.
 */
package app.reflect;

import com.google.android.material.color.utilities.TonalPalette;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class TonalPaletteBridge {

    private static Class cachedClass;
    private static Method cachedMethod;

    public static TonalPalette invokeTonalPalette(double first, double second) throws Throwable {
        Class cls = cachedClass;
        Method method = cachedMethod;
        // The lookup runs only while no method is cached. cachedMethod is written last, so any
        // failure leaves it null and the next call retries.
        if (method == null) {
            String className = StringResolver.resolve("59982");
            String methodName = StringResolver.resolve("59983");
            try {
                cls = ReflectionUtils.forName(className);
                cachedClass = cls;
            } catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            // Both parameters are primitive double, in order, so the lookup needs exactly that
            // signature.
            Class[] params = new Class[]{double.class, double.class};
            try {
                method = ReflectionUtils.getMethod(cls, methodName, params);
            } catch (NoSuchMethodException ex) {
                // Fall back to declared methods, walking up the class hierarchy.
                while (true) {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(cls, methodName, params);
                        break;
                    } catch (NoSuchMethodException e) {
                        // Moving to the parent class means cls ends up as the declaring class,
                        // used as the receiver for this first call only.
                        cls = cls.getSuperclass();
                    }
                }
            }
            method.setAccessible(true);
            cachedMethod = method;
        }
        // For example, first 120.0 and second 48.0 are autoboxed to Doubles, and invoke unboxes
        // them to primitive doubles.
        Object[] methodArgs = new Object[]{first, second};
        try {
            // The receiver is ignored for a static target. A non-TonalPalette result throws
            // ClassCastException at this cast.
            return (TonalPalette) method.invoke(cls, methodArgs);
        } catch (InvocationTargetException ex) {
            throw ex.getCause();
        }
    }
}
