/*
 * Calls a no-argument method on the target through reflection and returns the result as zzow. The
 * first call resolves the class and method names from StringResolver. It then finds the method on
 * the class or up the superclass chain, makes it accessible and caches it. Later calls only invoke
 * the cached Method, and every exception reaches the caller unwrapped and unchecked.
 */
package app.reflect;

import com.google.android.gms.internal.measurement.zzow;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ZowInvoker {

    private static Class cachedClass;
    /**
     * Assigned last in the lookup, so a partial failure leaves it null and the lookup is retried.
     */
    private static Method cachedMethod;

    public static zzow invoke(Object target) throws IllegalAccessException {
        try {
            Method method = cachedMethod;
            // 获取并缓存 Class 和 Method
            if (method == null) {
                String className = StringResolver.resolve("52590");
                String methodName = StringResolver.resolve("52591");
                try {
                    cachedClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // 获取方法（兼容父类）
                Class[] argTypes = new Class[]{};
                try {
                    // The superclass search below runs only when this throws
                    // NoSuchMethodException.
                    method = ReflectionUtils.getMethod(cachedClass, methodName, argTypes);
                } catch (NoSuchMethodException e) {
                    // 遍历父类查找方法
                    Class<?> targetClass = cachedClass;
                    while (true) {
                        try {
                            // The first class upward from the loaded one that declares the method
                            // wins.
                            method = ReflectionUtils.findDeclaredMethod(targetClass, methodName, argTypes);
                            break;
                        } catch (NoSuchMethodException ex) {
                            targetClass = targetClass.getSuperclass();
                        }
                    }

                }

                method.setAccessible(true);
                cachedMethod = method;
            }

            // 准备实参
            Object[] args = new Object[]{};

            // 调用方法
            Object result;
            try {
                // If the method is static, Method.invoke ignores target.
                result = method.invoke(target, args);
            } catch (InvocationTargetException cause) {
                // Callers receive the method's own exception, not the wrapper.
                throw cause.getCause();
            }

            // 返回结果
            return (zzow) result;
        } catch (Throwable thrown) {
            // All failures, declared or not, leave through rethrow.
            throw rethrow(thrown);
        }
    }

    // 以非受检方式重新抛出任意异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast lets any Throwable be thrown undeclared.
        throw (T) thrown;
    }

}
