package app.reflect;

import android.content.res.ColorStateList;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Invokes a no-argument method, resolved by name, on an object and returns its result as a
 * ColorStateList.
 */
public class ColorStateListAccessor {

    private static Class targetClass;

    private static Method targetMethod;

    /**
     * Declares no checked exceptions. Any failure escapes unchanged through rethrowUnchecked.
     */
    public static ColorStateList getColorStateList(Object an_Object) {
        try {
            Class clazz;
            Method method;

            if (targetMethod == null) {
                final String className = StringResolver.resolve("60097");
                final String methodName = StringResolver.resolve("60098");
                // base
                try {
                    clazz = ReflectionUtils.forName(className);
                    targetClass = clazz;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // method
                final Class[] parameterTypes = new Class[0];
                try {
                    method = ReflectionUtils.getMethod(clazz, methodName, parameterTypes);
                } catch (NoSuchMethodException e) {
                    // After a public-lookup miss, declared methods are searched one superclass at
                    // a time.
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(clazz, methodName, parameterTypes);
                            break;
                        } catch (NoSuchMethodException e2) {
                            // retry findDeclaredMethod to find inherited method;
                            clazz = clazz.getSuperclass();
                        }
                    }
                }
                // Needed to invoke a non-public method. Caching follows it, so the stored Method
                // is always accessible.
                method.setAccessible(true);
                targetMethod = method;
            }
            clazz = targetClass;
            method = targetMethod;

            Object[] args = new Object[0];

            try {
                return (ColorStateList) method.invoke(an_Object, args);
            } catch (InvocationTargetException e) {
                // Unwraps so the target's own exception reaches the caller through the outer
                // catch.
                throw e.getCause();
            }
        } catch (Throwable th) {
            // The throw only satisfies the compiler, since rethrowUnchecked never returns.
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        // With T inferred as RuntimeException, the compiler lets any throwable through undeclared.
        throw (T) th;
    }

}
