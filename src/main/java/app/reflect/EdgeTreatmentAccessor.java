/*
 * Obtains an EdgeTreatment by reflectively calling a no-argument method, named through
 * StringResolver keys, on the given object. The first call loads the class and resolves the
 * method, first with getMethod and then by walking declared methods up the superclass chain. It
 * then marks the method accessible and caches it in static fields. Later calls invoke the cached
 * Method directly and unwrap any InvocationTargetException.
 */
package app.reflect;

import com.google.android.material.shape.EdgeTreatment;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class EdgeTreatmentAccessor {
    private static Class cachedClass = null;

    private static Method cachedMethod = null;

    public static EdgeTreatment getEdgeTreatment(Object _this) throws Throwable {

            Class clazz = cachedClass;
            Method method = cachedMethod;

            if (method == null) {
                String className;

                className = StringResolver.resolve("58248");

                // The first time it's called
                String methodName;

                methodName = StringResolver.resolve("58249");

                try {
                    clazz = ReflectionUtils.forName(className);
                    cachedClass=clazz;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                // The empty parameter array limits the match to an overload that takes no
                // arguments.
                Class[] aps = new Class[0];

                try {
                    method = ReflectionUtils.getMethod(clazz, methodName, aps);
                } catch (NoSuchMethodException e) {
                    // Fall back to declared methods, walking up the class hierarchy
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(clazz, methodName, aps);
                            break;
                        } catch (NoSuchMethodException e2) {
                            // Each failed declared-method search retries on the superclass, so a
                            // method declared on an ancestor is found at that ancestor's level.
                            clazz = clazz.getSuperclass();
                        }
                    }
                }

                method.setAccessible(true);
                cachedMethod=method;
            }

            try {
                // The result is cast to EdgeTreatment, so a different return type surfaces as
                // ClassCastException.
                return (EdgeTreatment) method.invoke(_this);
            } catch (InvocationTargetException ite) {
                throw ite.getCause();
            }

    }
}
