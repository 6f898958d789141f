/*
 * Obtains a Layer from the given object by reflectively invoking a no-argument method whose class
 * and name come from StringResolver. The Method is looked up once, made accessible and cached in
 * static fields. Exceptions from the call are unwrapped and rethrown under the declared throws
 * Throwable.
 */
package app.reflect;

import com.airbnb.lottie.model.layer.Layer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveLayerInvoker {
    private static Method cachedMethod;
    private static Class cachedClass;

    public static Layer getLayer(Object baseLayer) throws Throwable {
        Method m = cachedMethod;
        Class clazz = cachedClass;

        if (m == null) {
            String className = StringResolver.resolve("41132");
            String methodName = StringResolver.resolve("41133");
            try {
                clazz = ReflectionUtils.forName(className);
                cachedClass = clazz;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }

            Class<?>[] paramTypes = {};

            try {
                m = ReflectionUtils.getMethod(clazz, methodName, paramTypes);
            } catch (NoSuchMethodException e) {
                // Each NoSuchMethodException from findDeclaredMethod moves the search one
                // superclass up until the method is found.
                while (true) {
                    try {
                        m = ReflectionUtils.findDeclaredMethod(clazz, methodName, paramTypes);
                        break;
                    } catch (NoSuchMethodException innerEx) {
                        clazz = clazz.getSuperclass();
                    }
                }
            }
            m.setAccessible(true);
            cachedMethod = m;
        }

        try {
            // The result is cast to Layer; a different return type would raise ClassCastException
            // here.
            return (Layer) m.invoke(baseLayer);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
