/*
 * Finds, by reflection, a method with one int parameter on a class named through StringResolver,
 * calls it on obj and returns the result cast to Scheme. Public lookup comes first, then declared
 * lookup climbing superclasses. The found method is made accessible and cached statically, so
 * later calls skip straight to invoke.
 */
package app.reflect;

import com.google.android.material.color.utilities.Scheme;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveSchemeBridgeN {
    private static Class cachedClass = null;
    private static Method cachedMethod = null;

    public static Scheme invokeSchemeN(Object obj, int arg0) throws Throwable {
        Class cls = cachedClass;
        Method method = cachedMethod;
        // A null cache means no call has finished the lookup yet, including one that threw, so it
        // runs again here.
        if (method==null) {
            String className = StringResolver.resolve("60718");
            String methodName = StringResolver.resolve("60719");
            try {
                cls = ReflectionUtils.forName(className);
                cachedClass = cls;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            // int.class is the only parameter type, so an Integer-taking method does not match.
            Class<?>[] parameterTypes = new Class<?>[]{Integer.TYPE};
            try {
                    method = ReflectionUtils.getMethod(cls, methodName, parameterTypes);
            } catch (NoSuchMethodException e) {
                // Not public: search declared methods up the class hierarchy
                while (true) {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(cls, methodName, parameterTypes);
                        break;
                    } catch (NoSuchMethodException nsme) {
                        cls = cls.getSuperclass();
                    }
                }
            }
            method.setAccessible(true);
            cachedMethod = method;
        }
        Object[] objArr = new Object[1];
        objArr[0] = arg0;
        try {
            return (Scheme) method.invoke(obj, objArr);
        } catch (InvocationTargetException e2) {
            // The target's exception surfaces unwrapped to the caller.
            throw e2.getCause();
        }
    }
}
