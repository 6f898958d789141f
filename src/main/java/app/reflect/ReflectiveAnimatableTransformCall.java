/*
 * Invokes a zero-argument method, whose class and method names come from StringResolver keys, on
 * the given object and returns the result as a Lottie AnimatableTransform. The first call looks up
 * the Method and caches it in static fields, and later calls only invoke it.
 */
package app.reflect;

import com.airbnb.lottie.model.animatable.AnimatableTransform;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveAnimatableTransformCall {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static AnimatableTransform invokeAnimatableTransformMethod(Object javaObj) throws Throwable {
        Class clazz = cachedClass;
        Method method = cachedMethod;
        // The lookup runs only while no Method is cached.
        if (method == null) {
            String className = StringResolver.resolve("41321");
            String methodName = StringResolver.resolve("41322");
            try {
                clazz = ReflectionUtils.forName(className);
                cachedClass = clazz;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            Class[] parameterTypes = new Class[0];
            try {
                method = ReflectionUtils.getMethod(clazz, methodName, parameterTypes);
            } catch (NoSuchMethodException e) {
                // Search for a declared (but not public) method in the class hierarchy
                while (true) {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(clazz, methodName, parameterTypes);
                        break;
                    } catch (NoSuchMethodException eInner) {
                        // On a miss the search climbs one superclass, so the declared method
                        // nearest the resolved class is the one found.
                        clazz = clazz.getSuperclass();
                        continue;
                    }
                }
            }
            // The declared search can return a non-public method, which invoke would otherwise
            // reject.
            method.setAccessible(true);

            cachedMethod = method;
        }
        Object returnObj;
        Object[] parameters = new Object[0];
        try {
            returnObj = method.invoke(javaObj, parameters);
        } catch (InvocationTargetException e) {
            // Callers get the target method's own exception rather than the reflective wrapper.
            throw (Throwable) e.getCause();
        }
        AnimatableTransform returnValue = (AnimatableTransform) returnObj;
        return returnValue;
    }
}
