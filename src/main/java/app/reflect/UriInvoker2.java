package app.reflect;

import android.net.Uri;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class UriInvoker2 {

    private static Class cachedClass;
    private static Method cachedMethod;

    /**
     * Calls a resolved one-argument method and returns the result as a Uri. A result of another
     * type fails the cast with ClassCastException.
     */
    public static android.net.Uri invokeUri(Object argument) {
        try {
            Class targetClass = cachedClass;
            Method method = cachedMethod;
            if (method == null) {
                String name = StringResolver.resolve("51741");
                String methodName = StringResolver.resolve("51742");
                try {
                    targetClass = ReflectionUtils.forName(name);
                    cachedClass = targetClass;
                } catch (ClassNotFoundException error) {
                    throw new NoClassDefFoundError(error.getMessage());
                }
                Class[] parameterTypes = {ReflectionUtils.forName(StringResolver.resolve("51743"))};
                try {
                    method = ReflectionUtils.getMethod(
                        targetClass, methodName, parameterTypes);
                } catch(NoSuchMethodException e){
                    // Not public: look for a declared method up the class hierarchy
                    while(true){
                        try {
                            method = ReflectionUtils.findDeclaredMethod(
                                targetClass, methodName, parameterTypes);
                            break;
                        } catch(NoSuchMethodException error) {
                           // Walking up reassigns targetClass, so after a fallback it names the
                           // declaring class.
                           targetClass = targetClass.getSuperclass();
                        }
                    }
                }
                method.setAccessible(true);
                cachedMethod = method;
            }
            try {
                // Passes the class object as the receiver, which Method.invoke ignores for a
                // static method.
                return (android.net.Uri)method.invoke(targetClass,argument);
            } catch (InvocationTargetException target) {
                throw target.getCause();
            }
        } catch (Throwable thrown) {
            // Lookup and target failures both leave unchecked, so no throws clause is needed.
            throw rethrow(thrown);
        }
    }

    // Throws any throwable unchecked, keeping its original type
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
