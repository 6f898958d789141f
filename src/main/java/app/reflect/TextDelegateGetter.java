/*
 * Calls a no-argument method that returns a Lottie TextDelegate on the given instance through
 * reflection. On the first call the class and method names come from StringResolver. The method is
 * sought first among public methods, then among the declared methods of the class and its
 * superclasses, and the result is cached statically.
 */
package app.reflect;

import com.airbnb.lottie.TextDelegate;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class TextDelegateGetter {

    private static Class cachedClass = null;
    private static Method cachedMethod = null;

    public static TextDelegate getTextDelegate(Object instance) throws Throwable {
        Object[] args = {};
        Class clazz = cachedClass;
        Method method = cachedMethod;
        if (method == null) {
            String methodName = StringResolver.resolve("40675");
            String className = StringResolver.resolve("40674");
            try {
                clazz = cachedClass = ReflectionUtils.forName(className);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            Class[] parameterTypes = new Class[0];
            try {
                // getMethod also finds public methods inherited from superclasses, so the
                // declared-method walk below runs only for a non-public method.
                method = ReflectionUtils.getMethod(clazz, methodName, parameterTypes);
            } catch (NoSuchMethodException e) {
                // Not public: look for a declared method up the class hierarchy
                while (true) {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(clazz, methodName, parameterTypes);
                        break;
                    } catch (NoSuchMethodException notFound) {
                        // The local clazz moves up the hierarchy, while cachedClass keeps the
                        // class that was loaded by name.
                        clazz = clazz.getSuperclass();
                    }
                }
            }
            method.setAccessible(true);
            cachedMethod = method;
        }
        try {
            return (TextDelegate) method.invoke(instance, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
