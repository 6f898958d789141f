/*
 * Calls a four-argument method found by reflection and returns its result as a BaseLayer. The
 * class name, the method name and the four parameter type names all come from StringResolver. The
 * first call loads them through ReflectionUtils, finds the method, makes it accessible and stores
 * it in static fields, and later calls go straight to invoke.
 */
package app.reflect;

import com.airbnb.lottie.model.layer.BaseLayer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveBaseLayerInvoker {
    private static Method cachedMethod;
    private static Class cachedClass;

    public static BaseLayer buildBaseLayer(Object layer, Object keyframesData, Object platform, Object window) throws Throwable {
        Method m = cachedMethod;
        Class clazz = cachedClass;

        // Lookup runs only while cachedMethod is null. It is assigned last, after setAccessible,
        // so once it is set every call goes straight to invoke.
        if (m == null) {
            String className = StringResolver.resolve("41108");
            String methodName = StringResolver.resolve("41109");
            try {
                clazz = ReflectionUtils.forName(className);
                cachedClass = clazz;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }

            // These forName calls sit outside the ClassNotFoundException handler above, so a
            // missing parameter type propagates as that checked exception.
            Class<?>[] paramTypes = {
                    ReflectionUtils.forName(StringResolver.resolve("41110")),
                    ReflectionUtils.forName(StringResolver.resolve("41111")),
                    ReflectionUtils.forName(StringResolver.resolve("41112")),
                    ReflectionUtils.forName(StringResolver.resolve("41113"))
            };

            try {
                m = ReflectionUtils.getMethod(clazz, methodName, paramTypes);
            } catch (NoSuchMethodException e) {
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
            // Invoked as a static method; the class is passed as the ignored receiver
            return (BaseLayer) m.invoke(clazz, layer, keyframesData, platform, window);
        } catch (InvocationTargetException e) {
            // Unwraps the target's own exception so callers see it rather than the reflective
            // wrapper.
            throw e.getCause();
        }
    }
}
