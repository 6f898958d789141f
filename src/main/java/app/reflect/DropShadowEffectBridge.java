/*
 * Calls a no-argument instance method on the caller's target object and returns the
 * DropShadowEffect it produces. The class and method name are resolved through StringResolver. The
 * first successful call finds the method, makes it accessible and caches it with its class in
 * static fields. Later calls invoke the cached Method directly on each new target.
 */
package app.reflect;

import com.airbnb.lottie.parser.DropShadowEffect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class DropShadowEffectBridge {

    private static Class cachedClass;
    private static Method cachedMethod;

    public static DropShadowEffect invokeDropShadowEffect(Object target) throws Throwable {
        Class cls = cachedClass;
        Method method = cachedMethod;
        // The lookup runs while no method is cached. A failed attempt leaves cachedMethod null, so
        // it is retried on the next call.
        if (method == null) {
            String className = StringResolver.resolve("40277");
            String methodName = StringResolver.resolve("40278");
            try {
                cls = ReflectionUtils.forName(className);
                cachedClass = cls;
            } catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            // An empty parameter array makes the lookup select the overload with no parameters.
            Class[] params = new Class[0];
            try {
                method = ReflectionUtils.getMethod(cls, methodName, params);
            } catch (NoSuchMethodException ex) {
                // Fall back to declared methods, walking up the class hierarchy.
                while (true) {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(cls, methodName, params);
                        break;
                    } catch (NoSuchMethodException e) {
                        // The search moves to the superclass. The Method found may be declared on
                        // a parent of the loaded class, and it applies to subclass instances too.
                        cls = cls.getSuperclass();
                    }
                }
            }
            method.setAccessible(true);
            cachedMethod = method;
        }
        Object[] methodArgs = new Object[0];
        try {
            // Unlike a static call, the receiver here is target. Method.invoke throws
            // IllegalArgumentException if target is not an instance of the declaring class, or
            // NullPointerException if it is null.
            return (DropShadowEffect) method.invoke(target, methodArgs);
        } catch (InvocationTargetException ex) {
            throw ex.getCause();
        }
    }
}
