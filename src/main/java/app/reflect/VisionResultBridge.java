/*
 * Returns a zzp from a three-argument method invoked reflectively, with the class, method name and
 * all three parameter types given by StringResolver. The first call loads each class, resolves the
 * method with getMethod or a declared-method search up the superclass chain, makes it accessible
 * and caches it. Later calls only build the argument array and invoke.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_common.zzp;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class VisionResultBridge {
    private static Class cachedClass;
    private static Method cachedMethod;
    public static zzp getVisionResult(Object first, Object second, Object third) throws Throwable {
        Class cls = VisionResultBridge.cachedClass;
        Method m = VisionResultBridge.cachedMethod;
        if(m == null) {
            String className = StringResolver.resolve("68453");
            String methodName = StringResolver.resolve("68454");
            try {
                cls = ReflectionUtils.forName(className);
                VisionResultBridge.cachedClass = cls;
            }
            catch(ClassNotFoundException e) {
                String message = e.getMessage();
                throw new NoClassDefFoundError(message);
            }

            // These parameter classes are loaded outside any try block, so a
            // ClassNotFoundException here reaches the caller as is, not as NoClassDefFoundError.
            String firstParamName = StringResolver.resolve("68455");
            Class firstParamClass = ReflectionUtils.forName(firstParamName);
            String secondParamName = StringResolver.resolve("68456");
            Class secondParamClass = ReflectionUtils.forName(secondParamName);
            String thirdParamName = StringResolver.resolve("68457");
            Class thirdParamClass = ReflectionUtils.forName(thirdParamName);

            Class[] params = {firstParamClass, secondParamClass, thirdParamClass};
            try {
                m = ReflectionUtils.getMethod(cls, methodName, params);
            }
            catch(NoSuchMethodException e) {
                // Fall back to searching declared methods up the class hierarchy
                while(true) {
                    try {
                        m = ReflectionUtils.findDeclaredMethod(cls, methodName, params);
                        break;
                    }
                    catch(NoSuchMethodException e1) {
                        // Moves one superclass up per failed declared-method lookup.
                        cls = cls.getSuperclass();
                    }
                }
            }
            m.setAccessible(true);
            VisionResultBridge.cachedMethod = m;
        }
        // Argument order must match the parameter types in params, since invoke maps them by
        // position.
        Object[] args = {first, second, third};
        try {
            // The class object is passed as receiver, which invoke ignores only for a static
            // method.
            Object result = m.invoke(cls, args);
            return (zzp)result;
        }
        catch(InvocationTargetException e) {
            // Rethrows the target method's own exception.
            throw e.getCause();
        }
    }
}
