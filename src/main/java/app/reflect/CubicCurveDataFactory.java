/*
 * Builds a CubicCurveData through the zero-argument declared constructor of a class named by
 * StringResolver key "40537". The class and constructor are stored in static fields on the first
 * call and reused afterwards. The method declares throws Throwable, so lookup and construction
 * failures propagate directly.
 */
package app.reflect;

import com.airbnb.lottie.model.CubicCurveData;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class CubicCurveDataFactory {


    private static Class cachedClass;
    private static Constructor cachedConstructor;

    public static CubicCurveData createCubicCurveData() throws Throwable {
        Class localKeyframeContainerClass = cachedClass;
        Constructor localKeyframeContainerConstructor = cachedConstructor;
        Throwable throwable = null;

        if (localKeyframeContainerConstructor == null) {
            String className = StringResolver.resolve("40537");
            try {
                localKeyframeContainerClass = cachedClass = ReflectionUtils.forName(className);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            // getDeclaredConstructor with no types selects the zero-argument constructor whatever
            // its access modifier. setAccessible makes it callable even if it is not public.
            localKeyframeContainerConstructor = localKeyframeContainerClass.getDeclaredConstructor();
            localKeyframeContainerConstructor.setAccessible(true);
            // Stored only after setAccessible succeeds, so a failed lookup is tried again on the
            // next call.
            cachedConstructor = localKeyframeContainerConstructor;
        }
        Object[] args = new Object[]{};
        try {
            Object result = localKeyframeContainerConstructor.newInstance(args);
            return (CubicCurveData) result;
        } catch (InvocationTargetException e) {
            // Keeps the constructor's own exception so that it, not the InvocationTargetException
            // wrapper, is thrown below.
            throwable = e.getCause();
        }
        throw throwable;
    }
}
