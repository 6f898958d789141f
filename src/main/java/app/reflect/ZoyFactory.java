/*
 * Creates a new instance through the declared no-argument constructor of a class whose name is
 * resolved through StringResolver. The first call loads the class and makes the constructor
 * accessible, then caches it. Later calls only call newInstance, and every failure is rethrown
 * unchecked.
 */
package app.reflect;

import com.google.android.gms.internal.measurement.zzoy;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ZoyFactory {

    /**
     * Null until a lookup completes; a failure partway through leaves it null for a retry.
     */
    private static Constructor cachedConstructor;
    private static Class cachedClass;


    public static zzoy create() {
        try {
            Constructor constructor = cachedConstructor;
            // 获取并缓存 Class 和 Constructor
            if (constructor == null) {
                String className = StringResolver.resolve("52628");
                try {
                    cachedClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                // Considers only a parameterless constructor declared on this exact class.
                constructor = cachedClass.getDeclaredConstructor();
                constructor.setAccessible(true);
                cachedConstructor = constructor;
            }

            // 调用构造函数创建实例
            Object[] args = new Object[0];
            Object result;
            try {
                result = constructor.newInstance(args);
            } catch (InvocationTargetException cause) {
                // Unwrapping preserves the constructor's original exception.
                throw cause.getCause();
            }

            // 返回结果
            return (zzoy) result;
        } catch (Throwable thrown) {
            // rethrow never returns; this throw only ends the method for the compiler.
            throw rethrow(thrown);
        }
    }

    // 以非受检方式重新抛出任意异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so checked exceptions pass through undeclared.
        throw (T) thrown;
    }
}
