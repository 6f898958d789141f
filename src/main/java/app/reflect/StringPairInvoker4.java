/*
 * Calls a two-argument method that returns a String, resolving it by reflection once and reusing
 * it afterwards. The owner class, method name and both parameter types come from StringResolver
 * keys. The found Method is made accessible and cached in static fields. Because the method
 * declares Throwable, lookup failures and the target's own exceptions reach the caller unchanged.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class StringPairInvoker4 {
    private static Class<?> cachedClass;
    private static Method cachedMethod;

    public static String invokeStringPair(Object p1, Object p2) throws Throwable {
        Class<?> cls = cachedClass;
        Method methodObj = cachedMethod;
        // The lookup is redone until a Method is cached. The cache is written only at the end,
        // after setAccessible.
        if (methodObj == null) {
            String owner = StringResolver.resolve("53018");
            String methodName = StringResolver.resolve("53019");
            try {
                cls = ReflectionUtils.forName(owner);
                cachedClass = cls;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            // Missing parameter types are not converted to NoClassDefFoundError; their
            // ClassNotFoundException reaches the caller directly.
            Class t1 = ReflectionUtils.forName(StringResolver.resolve("53020"));
            Class t2 = ReflectionUtils.forName(StringResolver.resolve("53021"));
            Class[] paramTypes = new Class[] { t1, t2 };
            Method mm;
            try {
                mm = ReflectionUtils.getMethod(cls, methodName, paramTypes);
            } catch (NoSuchMethodException e) {
                // not public: search declared methods up the class hierarchy
                while (true) {
                    try {
                        mm = ReflectionUtils.findDeclaredMethod(cls, methodName, paramTypes);
                        break;
                    } catch (NoSuchMethodException ignored) { }
                    // Reached only when findDeclaredMethod throws, because a successful find
                    // breaks out first. Example: a miss on C moves cls to C's parent.
                    cls = cls.getSuperclass();
                }
            }
            mm.setAccessible(true);
            methodObj = mm;
            cachedMethod = mm;
        }
        try {
            Object[] args = new Object[] { p1, p2 };
            // The Class object is passed as the receiver, which invoke ignores only for a static
            // method. On the first call it may be the superclass the scan reached.
            Object out = methodObj.invoke(cls, args);
            return (String) out;
        } catch (InvocationTargetException e) {
            // Rethrows the target's original exception, not the reflection wrapper.
            throw e.getCause();
        }
    }
}
