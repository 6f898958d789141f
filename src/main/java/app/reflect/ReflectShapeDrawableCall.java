/*
 * Invokes a one-argument method on target, passing rectFLike, and returns the result as a
 * MaterialShapeDrawable. The class, method name and parameter type are resolved from string keys
 * once, and the Method is kept in a static field for reuse.
 */
package app.reflect;

import com.google.android.material.shape.MaterialShapeDrawable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectShapeDrawableCall {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static MaterialShapeDrawable invokeReturningShapeDrawable(Object target, Object rectFLike) throws Throwable {
        Class cls = cachedClass;
        Method met = cachedMethod;
        if (met == null) {
            String fqn = StringResolver.resolve("60961");
            String name = StringResolver.resolve("60962");
            try {
                cls = cachedClass = ReflectionUtils.forName(fqn);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            // Only methods declared on the resolved class itself are searched. There is no
            // getMethod attempt and no walk up to superclasses, so the method must be declared on
            // that exact class.
            met = ReflectionUtils.findDeclaredMethod(cls, name, ReflectionUtils.forName(StringResolver.resolve("60963")));
            met.setAccessible(true);
            cachedMethod = met;
        }
        Object[] args = new Object[]{rectFLike};
        Object result;
        try {
            result = met.invoke(target, args);
        } catch (InvocationTargetException e) {
            // Unwraps the target method's own exception so it reaches callers unchanged.
            throw e.getCause();
        }
        final MaterialShapeDrawable casted = (MaterialShapeDrawable) result;
        return casted;
    }
}
