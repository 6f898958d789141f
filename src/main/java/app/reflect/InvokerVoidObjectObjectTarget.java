/*
 * Calls a two-parameter void method by reflection, passing the given target and arg0 as its two
 * arguments. The Class object fills the receiver slot, which Method.invoke ignores for a static
 * method. The class name, method name and both parameter types come from StringResolver keys, and
 * the resolved method is cached in static fields. The method declares Throwable, so lookup
 * failures and the unwrapped cause of an InvocationTargetException reach the caller as they are.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

@SuppressWarnings({"unchecked", "rawtypes"})
public class InvokerVoidObjectObjectTarget {

    private static Class cachedClass;
    private static Method cachedMethod;

    public static void invokeVoid(Object target, Object arg0)  throws Throwable {
        Class clazz = cachedClass;
        Method method = cachedMethod;
        if (method == null) {
            String className = StringResolver.resolve("36878");
            String methodName = StringResolver.resolve("36879");
            try {
                clazz = ReflectionUtils.forName(className);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            cachedClass = clazz;
            // These forName calls are outside the class-load try. Their ClassNotFoundException is
            // not turned into NoClassDefFoundError.
            Class[] paramTypes = new Class[] {
                    ReflectionUtils.forName(StringResolver.resolve("36880")),
                    ReflectionUtils.forName(StringResolver.resolve("36881"))
            };
            try {
                method = ReflectionUtils.getMethod(clazz, methodName, paramTypes);
            } catch (NoSuchMethodException e) {
                // Fall back to declared methods, walking up the superclasses.
                while (true) {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(clazz, methodName, paramTypes);
                        break;
                    } catch (NoSuchMethodException ex) {
                    }
                    // This walk reassigns clazz. On the first call, the receiver below is the
                    // class where the method was found; on later calls it is the cached loaded
                    // class.
                    clazz = clazz.getSuperclass();
                }
            }
            method.setAccessible(true);
            cachedMethod = method;
        }
        // target is passed as the first argument, not as the receiver.
        Object[] args = new Object[] {
                target,    arg0
        };
        try {
            method.invoke(clazz, args);
            return;
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
