/*
 * Invokes a method that takes four floats and returns an int. The class and method names come from
 * StringResolver keys and are found through reflection. The first call loads the class and finds
 * the method, searching superclasses if needed. It then makes the method accessible and caches the
 * class and method in static fields, so later calls go straight to the invocation. All failures
 * reach the caller unwrapped through sneakyThrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ArgbFromFloatsInvoker {
    private static Class targetClass;
    private static Method cachedMethod;

    public static int mixColorComponents(float alpha, float red, float green, float blue) {
        try {
            Class cls = targetClass;
            Method method = cachedMethod;
            // Only the method cache is checked, so a failed lookup is repeated in full on the next
            // call.
            if (method == null) {
                String key = StringResolver.resolve("40221");
                String key1 = StringResolver.resolve("40222");
                try {
                    cls = ReflectionUtils.forName(key);
                    targetClass = cls;
                } catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                Class[] clsArr = {float.class, float.class, float.class, float.class};
                try {
                    method = ReflectionUtils.getMethod(cls, key1, clsArr);
                } catch (NoSuchMethodException ex) {
                    // walk up the class hierarchy until a declared method matches
                    do {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(cls, key1, clsArr);
                            break;
                        } catch (NoSuchMethodException exNext) {
                            cls = cls.getSuperclass();
                        }
                    } while (true);
                }
                method.setAccessible(true);
                cachedMethod = method;
            }
            // The four floats are boxed to Float; Method.invoke unboxes them for the float
            // parameters.
            Object[] argsArr = {alpha, red, green, blue};
            try {
                // The class object fills the receiver slot, which Method.invoke ignores for a
                // static method; a null result would throw NullPointerException when unboxed to
                // int.
                return ((Integer) method.invoke(cls, argsArr));
            } catch (InvocationTargetException ex) {
                throw ex.getCause();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no ClassCastException occurs and the original
        // throwable is what gets thrown.
        throw (T) thrown;
    }
}
