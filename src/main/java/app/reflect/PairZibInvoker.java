/*
 * Invokes a reflectively found method with two object arguments and returns its result as a zzib.
 * The first call resolves the class name, the method name and both parameter type names through
 * StringResolver. It then locates the method on the class or a superclass, makes it accessible and
 * caches it. Later calls only build the argument array and invoke. Errors escape without wrapping,
 * including checked ones.
 */
package app.reflect;

import com.google.android.gms.internal.measurement.zzib;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class PairZibInvoker {

    private static Class cachedClass;
    /**
     * Null means nothing is resolved yet; it is set only after setAccessible succeeds, so a failed
     * first call leaves the next call to retry.
     */
    private static Method cachedMethod;

    public static zzib invokeWithTwoArgs(Object target, Object first, Object second) {
        try {
            Method method = cachedMethod;
            // 获取并缓存 Class 和 Method
            if (method == null) {
                String className = StringResolver.resolve("52119");
                String methodName = StringResolver.resolve("52120");
                try {
                    cachedClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // 获取方法（兼容父类）
                Class[] argTypes = new Class[]{
                        ReflectionUtils.forName(StringResolver.resolve("52121")),
                        ReflectionUtils.forName(StringResolver.resolve("52122"))
                };
                try {
                    // If this lookup throws NoSuchMethodException, the search moves to declared
                    // methods along the superclass chain.
                    method = ReflectionUtils.getMethod(cachedClass, methodName, argTypes);
                } catch (NoSuchMethodException e) {
                    // 遍历父类查找方法
                    Class<?> targetClass = cachedClass;
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(targetClass, methodName, argTypes);
                            break;
                        } catch (NoSuchMethodException ex) {
                            // Moves one level up and retries with the same name and parameter
                            // types.
                            targetClass = targetClass.getSuperclass();
                        }
                    }
                }
                method.setAccessible(true);
                cachedMethod = method;
            }

            // 准备实参
            Object[] args = new Object[]{
                    first,
                    second
            };


            // 调用方法
            Object result;
            try {
                result = method.invoke(target, args);
            } catch (InvocationTargetException cause) {
                // Unwraps the exception so the invoked method's own exception reaches the caller.
                throw cause.getCause();
            }

            // 返回结果
            return (zzib) result;
        } catch (Throwable thrown) {
            // Since rethrow always throws, this throw only gives the compiler a statement that
            // ends the method.
            throw rethrow(thrown);
        }
    }

    // 以非受检方式重新抛出任意异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Type erasure removes the cast, which lets checked exceptions pass through undeclared.
        throw (T) thrown;
    }

}
