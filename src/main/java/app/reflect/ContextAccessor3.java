/*
 * Fetches a Context from an object by invoking a zero-argument method named at runtime. The method
 * is found once, via getMethod or else by walking superclasses with findDeclaredMethod, then made
 * accessible and cached in a static field for later calls. Failures inside the target surface as
 * their original exception, which is why getContext declares throws Throwable.
 */
package app.reflect;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.strings.StringResolver;

public class ContextAccessor3 {
    private static Method cachedMethod;
    private static Class cachedClass;

    public static Context getContext(Object obj) throws Throwable {
        Class searchClass = cachedClass;
        Method method = cachedMethod;
        if (method == null) {
            String className = StringResolver.resolve("59767");
            String methodName = StringResolver.resolve("59768");
            Class theClass;
            try {
                cachedClass = theClass = app.reflect3.ReflectionUtils.forName(className);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            // An empty parameter-type array selects the no-argument form of the method.
            Class[] argTypes = new Class[] {  };
            try {
                method = app.reflect3.ReflectionUtils.getMethod(theClass, methodName, argTypes);
            } catch (NoSuchMethodException e) {
                while (true) {
                    try {
                        method = app.reflect3.ReflectionUtils.findDeclaredMethod(theClass, methodName, argTypes);
                        break;
                    } catch (NoSuchMethodException r) {
                        theClass = theClass.getSuperclass();
                    }
                }
            }
            method.setAccessible(true);
            cachedMethod = method;
        }

        Object[] invokeArgs = new Object[] {  };

        Object result;
        try {
            result = method.invoke(obj, invokeArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // The cast fails with ClassCastException if the method returns something other than a
        // Context; null passes through.
        return (Context) result;
    }
}
