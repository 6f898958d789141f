package app.reflect;

import com.airbnb.lottie.LottieTask;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class LottieTaskInvoker3 {

    private static Class cachedClass;
    private static Method cachedMethod;

    
    /**
     * Calls a method taking one int on instance. invoke boxes value and unboxes it into the int
     * parameter.
     */
    public static  com.airbnb.lottie.LottieTask invokeLottieTask(Object instance,int  value) throws Throwable {
        Class targetClass = cachedClass;
        Method method = cachedMethod;
        if (method == null) {
            String name = StringResolver.resolve("40158");
            String methodName = StringResolver.resolve("40159");
            Class targetClazz;
            try {
                targetClazz = ReflectionUtils.forName(name);
                cachedClass = targetClazz;
            } catch (ClassNotFoundException error) {
                throw new NoClassDefFoundError(error.getMessage());
            }
            // There is no getMethod attempt or superclass walk here. A NoSuchMethodException
            // propagates and leaves the cache empty.
            method = ReflectionUtils.findDeclaredMethod(
                     targetClazz,
                    methodName,
                    
                     Integer.TYPE
                     );
            method.setAccessible(true);
            // Cached only after setAccessible succeeds, so the next call retries a failed lookup.
            cachedMethod = method;
        }
        try {
            return (com.airbnb.lottie.LottieTask )method.invoke(instance ,value );
        } catch (InvocationTargetException target) {
            throw target.getCause();
        }
    }
 
}
