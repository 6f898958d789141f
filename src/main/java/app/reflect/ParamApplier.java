/*
 * Passes one value to a single-parameter instance method on the target through reflection, caching
 * the class and method in static fields after the first lookup. The class name, method name and
 * parameter type are resolved through StringResolver keys. The method is taken from getMethod when
 * that succeeds, or otherwise from the first superclass-chain class that declares it. Errors leave
 * unchecked through rethrowUnchecked.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ParamApplier {

    private static Class<?> targetClass;
    private static Method targetMethod;

    public static void applyParam(Object target, Object value) {
        try {
            Class<?> cls = targetClass;
            Method methodReflect = targetMethod;
            if (methodReflect == null) {
                String className = StringResolver.resolve("59758");
                String methodName = StringResolver.resolve("59759");
                try {
                    cls = ReflectionUtils.forName(className);
                    // Stored ahead of the method lookup; until that lookup succeeds, targetMethod
                    // stays null and each call retries the lookup.
                    targetClass = cls;
                } catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                // A ClassNotFoundException for this parameter type reaches the outer catch and is
                // rethrown unchanged.
                Class<?>[] paramTypes = { ReflectionUtils.forName(StringResolver.resolve("59760")) };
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
                            tempCls = tempCls.getSuperclass();
                        }
                    }
                }
                // Lets a non-public method found by the fallback search be invoked.
                methodReflect.setAccessible(true);

                targetMethod = methodReflect;
            }
            Object[] args = { value };
            try {
                methodReflect.invoke(target, args);
            } catch (InvocationTargetException ex) {
                // Throws the called method's own exception in place of the reflective wrapper.
                throw ex.getCause();
            }
        } catch (Throwable ex) {
            rethrowUnchecked(ex);
        }
    }

    /**
     * The cast to T is erased, so any Throwable passes out unchanged without being declared.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable ex) throws T {
        throw (T)ex;
    }
}
