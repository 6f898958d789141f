/*
 * Retrieves a FragmentManager from an object by reflectively calling a no-argument method resolved
 * by name. The Method is looked up once and cached statically. The target's exceptions are
 * unwrapped and rethrown, as the throws Throwable declaration allows.
 */
package app.reflect;

import androidx.fragment.app.FragmentManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.strings.StringResolver;

public class FragmentManagerGetter {
    private static Method cachedMethod;
    private static Class cachedClass;

    public static FragmentManager getFragmentManager(Object obj) throws Throwable {
        Class searchClass = cachedClass;
        Method method = cachedMethod;
        if (method == null) {
            String className = StringResolver.resolve("59691");
            String methodName = StringResolver.resolve("59692");
            Class theClass;
            try {
                cachedClass = theClass = app.reflect3.ReflectionUtils.forName(className);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            // No parameter types are given, so the lookup targets the zero-argument form of the
            // method.
            Class[] argTypes = new Class[] {  };
            try {
                method = app.reflect3.ReflectionUtils.getMethod(theClass, methodName, argTypes);
            } catch (NoSuchMethodException e) {
                // Fallback after getMethod fails: search declared methods from the resolved class
                // upwards, one superclass per miss.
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
        // Casts to the androidx FragmentManager; a null result is returned as null.
        return (FragmentManager) result;
    }
}
