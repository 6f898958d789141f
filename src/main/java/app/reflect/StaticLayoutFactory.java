/*
 * Obtains an android StaticLayout by reflectively calling a method that takes an int, a float and
 * a boolean on the given object. The class and method names come from StringResolver. The Method
 * is resolved and made accessible on the first call, then cached for reuse.
 */
package app.reflect;

import android.text.StaticLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class StaticLayoutFactory {
    private static Class targetClass;
    private static Method targetMethod;

    public static StaticLayout createStaticLayout(Object obj, int i, float f, boolean z) throws Throwable {
        Class cls = targetClass;
        Method method = targetMethod;
        if (method == null) {
            String className = StringResolver.resolve("60808");
            String methodName = StringResolver.resolve("60809");
            try {
                Class forName = ReflectionUtils.forName(className);
                targetClass = forName;
                // These parameter types must line up with the boxed int, float and boolean built
                // below.
                Method findDeclaredMethod = ReflectionUtils.findDeclaredMethod(forName, methodName, new Class[]{Integer.TYPE, Float.TYPE, Boolean.TYPE});
                findDeclaredMethod.setAccessible(true);
                targetMethod = findDeclaredMethod;
                method = findDeclaredMethod;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        Object[] objArr = {Integer.valueOf(i), Float.valueOf(f), Boolean.valueOf(z)};
        try {
            Object invoke = method.invoke(obj, objArr);
            // A null result passes through the cast as null; any other non-StaticLayout value
            // throws ClassCastException.
            return (StaticLayout) invoke;
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
