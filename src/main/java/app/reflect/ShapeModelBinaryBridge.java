/*
 * Produces a ShapeAppearanceModel by calling a two-parameter method with the given object and a
 * second argument. The Class object is the receiver, so the call relies on the method being
 * static. On the first call the class, the method name and both parameter types are resolved by
 * name. The lookup tries public methods and then declared methods up the superclass chain before
 * caching the accessible Method in static fields.
 */
package app.reflect;

import com.google.android.material.shape.ShapeAppearanceModel;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ShapeModelBinaryBridge {

    private static Class targetClass;
    private static Method targetMethod;

    public static ShapeAppearanceModel invokeShapeBinary(Object target, Object a) throws Throwable {
        Class cls = targetClass;
        Method method = targetMethod;
        if (method == null) {
            String strA = StringResolver.resolve("63303");
            String strB = StringResolver.resolve("63304");
            try {
                cls = ReflectionUtils.forName(strA);
                targetClass = cls;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            Class[] parameterTypes = {ReflectionUtils.forName(StringResolver.resolve("63305")),
                    ReflectionUtils.forName(StringResolver.resolve("63306"))};
            try {
                method = ReflectionUtils.getMethod(cls, strB, parameterTypes);
            } catch (NoSuchMethodException e) {
                // Fall back to declared methods, walking up the class hierarchy
                while (true) {
                    try {
                        method = ReflectionUtils.getDeclaredMethod(cls, strB, parameterTypes);
                        break;
                    } catch (NoSuchMethodException e2) {
                        cls = cls.getSuperclass();
                    }
                }
            }
            method.setAccessible(true);
            targetMethod = method;
        }
        try {
            // A result that is not a ShapeAppearanceModel fails the cast with ClassCastException,
            // while a null result passes through unchanged.
            return (ShapeAppearanceModel) method.invoke(cls, new Object[]{target, a});
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

}
