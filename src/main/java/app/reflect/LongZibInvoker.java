/*
 * Calls one method, found by reflection, that takes an object and a long and returns a zzib. On
 * the first call the class and method names are resolved through StringResolver, the class is
 * loaded, and the method is looked up on it or a superclass, made accessible and cached in a
 * static field. Later calls go straight to the invocation step, and every failure reaches the
 * caller unwrapped and unchecked.
 */
package app.reflect;

import com.google.android.gms.internal.measurement.zzib;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class LongZibInvoker {

    private static Class cachedClass;
    /**
     * Stays null until a lookup fully succeeds, so a failed lookup is retried on the next call.
     */
    private static Method cachedMethod;

    public static zzib invokeWithLong(Object target, Object argument, long value) {
        try {
            Method method = cachedMethod;
            // 获取并缓存 Class 和 Method
            if (method == null) {
                // The keys are fixed, so every lookup resolves the same class name and method
                // name.
                String className = StringResolver.resolve("52086");
                String methodName = StringResolver.resolve("52087");
                try {
                    cachedClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    // Turns the checked lookup failure into an Error that carries the same
                    // message.
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // 获取方法（兼容父类）
                Class[] argTypes = new Class[]{
                        ReflectionUtils.forName(StringResolver.resolve("52088")),
                        long.class
                };
                try {
                    // ReflectionUtils.getMethod is tried first; only its NoSuchMethodException
                    // leads to the walk up the hierarchy below.
                    method = ReflectionUtils.getMethod(cachedClass, methodName, argTypes);
                } catch (NoSuchMethodException e) {
                    // 遍历父类查找方法
                    Class<?> targetClass = cachedClass;
                    while (true) {
                        try {
                            // Stops at the first class, counting up from the loaded one, that
                            // declares the method with exactly these parameter types.
                            method = ReflectionUtils.findDeclaredMethod(targetClass, methodName, argTypes);
                            break;
                        } catch (NoSuchMethodException ex) {
                            targetClass = targetClass.getSuperclass();
                        }
                    }
                }
                // Made accessible before it is cached, so later calls can skip this step.
                method.setAccessible(true);
                cachedMethod = method;
            }

            // 准备实参
            Object[] args = new Object[]{
                    argument,
                    value        // long value
            };


            // 调用方法
            Object result;
            try {
                // The long is boxed into the array and unboxed by Method.invoke; with value 5L the
                // method receives argument and 5.
                result = method.invoke(target, args);
            } catch (InvocationTargetException cause) {
                // Callers see the exception the invoked method threw, not the reflection wrapper.
                throw cause.getCause();
            }

            // 返回结果
            return (zzib) result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // 以非受检方式重新抛出任意异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so any Throwable, checked or not, is thrown as it is without being
        // declared.
        throw (T) thrown;
    }

}
