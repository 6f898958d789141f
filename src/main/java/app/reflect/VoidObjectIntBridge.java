/*
 * Calls a void instance method taking one int on the caller's target object, resolving the class
 * and method name through StringResolver. The Method is found once, made accessible and cached in
 * static fields for later calls.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class VoidObjectIntBridge {

    private static Class cachedClass;
    private static Method cachedMethod;

    public static void invokeVoidOnObject(Object target, int value) throws Throwable {
        Class cls = cachedClass;
        Method method = cachedMethod;
        if (method == null) {
            String className = StringResolver.resolve("60047");
            String methodName = StringResolver.resolve("60048");
            try {
                cls = ReflectionUtils.forName(className);
                cachedClass = cls;
            } catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            // Only findDeclaredMethod is used here, with no other lookup and no walk up the
            // hierarchy. A NoSuchMethodException propagates to the caller and leaves the cache
            // empty.
            method = ReflectionUtils.findDeclaredMethod(cls, methodName, new Class[]{int.class});
            method.setAccessible(true);
            cachedMethod = method;
        }
        Object[] methodArgs = new Object[]{value};
        try {
            // target is the receiver, so it must be a non-null instance of the declaring class.
            // Any return value is discarded.
            method.invoke(target, methodArgs);
        } catch (InvocationTargetException ex) {
            throw ex.getCause();
        }
    }
}
