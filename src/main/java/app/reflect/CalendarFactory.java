/*
 * Builds a MaterialCalendar by calling a four-parameter method through reflection, with the target
 * as the first argument. The first call resolves the class, method and three parameter types from
 * StringResolver keys, then looks the method up with getMethod, or failing that up the superclass
 * chain. The class and method are cached in static fields. The method declares throws Throwable,
 * so failures reach the caller unwrapped.
 */
package app.reflect;

import com.google.android.material.datepicker.MaterialCalendar;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class CalendarFactory {

    private static Class<?> targetClass;
    private static Method targetMethod;

    public static MaterialCalendar createCalendar(Object target, int index, Object firstOption, Object secondOption) throws Throwable {
        Class<?> cls = targetClass;
        Method methodReflect = targetMethod;
        if (methodReflect == null) {
            String className = StringResolver.resolve("59785");
            String methodName = StringResolver.resolve("59786");
            try {
                cls = ReflectionUtils.forName(className);
                targetClass = cls;
            } catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            // The second parameter is the primitive int. The order of this array must match the
            // argument array built below.
            Class<?>[] paramTypes = { ReflectionUtils.forName(StringResolver.resolve("59787")), int.class, ReflectionUtils.forName(StringResolver.resolve("59788")), ReflectionUtils.forName(StringResolver.resolve("59789")) };
            Class<?> tempCls = cls;
            try {
                methodReflect = ReflectionUtils.getMethod(tempCls, methodName, paramTypes);
            } catch (NoSuchMethodException ex) {
                // Fall back to declared methods, walking up the class hierarchy
                while (true) {
                    try {
                        methodReflect = ReflectionUtils.findDeclaredMethod(tempCls, methodName, paramTypes);
                        break;
                    } catch (NoSuchMethodException ex1) {
                        // Moves one superclass up per miss until some class declares a matching
                        // method.
                        tempCls = tempCls.getSuperclass();
                    }
                }
            }
            methodReflect.setAccessible(true);

            targetMethod = methodReflect;
        }
        // index is autoboxed to Integer, and invoke unboxes it for the int parameter.
        Object[] args = { target, index, firstOption, secondOption };
        try {
            // Passing the Class object as the receiver works for a static method, because
            // Method.invoke ignores the receiver in that case.
            return (MaterialCalendar) methodReflect.invoke(cls, args);
        } catch (InvocationTargetException ex) {
            throw ex.getCause();
        }
    }
}
