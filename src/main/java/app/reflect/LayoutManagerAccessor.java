/*
 * Gets a LinearLayoutManager from the target by calling a no-argument instance method through
 * reflection. On the first call, the class and method names come from StringResolver keys. The
 * method is looked up with getMethod, then among declared methods up the superclass chain. The
 * result is made accessible and cached with its class in static fields. All errors, including the
 * called method's own exceptions, leave unchecked through rethrowUnchecked.
 */
package app.reflect;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class LayoutManagerAccessor {

    private static Class<?> targetClass;
    private static Method targetMethod;

    public static LinearLayoutManager getLayoutManager(Object target) {
        try {
            Class<?> cls = targetClass;
            Method methodReflect = targetMethod;
            if (methodReflect == null) {
                String className = StringResolver.resolve("59573");
                String methodName = StringResolver.resolve("59574");
                try {
                    cls = ReflectionUtils.forName(className);
                    // Cached ahead of the method lookup; if that lookup fails, targetMethod stays
                    // null and the next call repeats everything.
                    targetClass = cls;
                } catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                Class<?>[] paramTypes = {};
                Class<?> tempCls = cls;
                try {
                    methodReflect = ReflectionUtils.getMethod(tempCls, methodName, paramTypes);
                } catch (NoSuchMethodException ex) {
                    // Fall back to declared methods, walking up the class hierarchy
                    while (true) {
                        try {
                            methodReflect = ReflectionUtils.findDeclaredMethod(tempCls, methodName, paramTypes);
                            break;
                        } catch (NoSuchMethodException ex1) {
                            // Each miss moves the search one superclass up, and the first class
                            // that declares the method ends it.
                            tempCls = tempCls.getSuperclass();
                        }
                    }
                }
                methodReflect.setAccessible(true);

                targetMethod = methodReflect;
            }
            Object[] args = {  };
            try {
                // A null return passes through. Any other type fails the cast with
                // ClassCastException, which is rethrown.
                return (LinearLayoutManager) methodReflect.invoke(target, args);
            } catch (InvocationTargetException ex) {
                throw ex.getCause();
            }
        } catch (Throwable ex) {
            rethrowUnchecked(ex);
            // Never reached, because rethrowUnchecked always throws.
            return null;
        }
    }

    /**
     * Because of erasure, the cast to T is not checked, so a checked Throwable escapes without a
     * throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable ex) throws T {
        throw (T)ex;
    }
}
