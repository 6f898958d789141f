/*
 * Produces a ShapeAppearanceModel from a three-parameter method fed the target and two further
 * objects. It is invoked with the Class object as receiver, so it relies on the method being
 * static. The first call resolves the class, the method name and all three parameter types by
 * name, finds the Method as public or else as declared up the superclass chain, makes it
 * accessible and caches it. Exceptions pass to the caller via throws Throwable.
 */
package app.reflect;

import com.google.android.material.shape.ShapeAppearanceModel;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ShapeModelTernaryBridge {

    private static Class targetClass;
    private static Method targetMethod;

    public static ShapeAppearanceModel invokeShapeTernary(Object target, Object a, Object b) throws Throwable {
        Class cls = targetClass;
        Method method = targetMethod;
        if (method == null) {
            String strA = StringResolver.resolve("63348");
            String strB = StringResolver.resolve("63349");
            try {
                cls = ReflectionUtils.forName(strA);
                targetClass = cls;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            // A ClassNotFoundException from any of these parameter-type lookups is not converted
            // to NoClassDefFoundError, and it leaves targetMethod null.
            Class[] parameterTypes = {ReflectionUtils.forName(StringResolver.resolve("63350")),
                    ReflectionUtils.forName(StringResolver.resolve("63351")),
                    ReflectionUtils.forName(StringResolver.resolve("63352"))};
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
            return (ShapeAppearanceModel) method.invoke(cls, new Object[]{target, a, b});
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

}
