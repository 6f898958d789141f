/*
 * Creates an instance through a cached, accessible no-argument constructor of a class named via
 * StringResolver. Because the method declares Throwable, lookup failures and the constructor's own
 * exception reach the caller directly.
 */
package app.reflect;

import com.google.android.gms.internal.measurement.zzor;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ZorFactory {

    /**
     * Null until the first successful lookup; a failed lookup is repeated on the next call.
     */
    private static Constructor cachedConstructor;
    private static Class cachedClass;


    public static zzor create() throws Throwable {
        Constructor constructor = cachedConstructor;
        // 获取并缓存 Class 和 Constructor
        if (constructor == null) {
            String className = StringResolver.resolve("52303");
            try {
                cachedClass = ReflectionUtils.forName(className);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            // Throws NoSuchMethodException if the class declares no constructor without
            // parameters.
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
            // The caller gets the constructor's exception rather than the reflection wrapper.
            throw cause.getCause();
        }

        // 返回结果
        return (zzor) result;
    }
}
