/*
 * Passes the caller's three objects as the arguments of a three-parameter method on a class named
 * by a StringResolver key, discarding any result. The method name and the three parameter types
 * come from further keys and are resolved on the first call only. The accessible Method is then
 * cached in a static field. The class object is passed as the receiver, which Method.invoke
 * ignores for a static method.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ObjectTripleSetterInvoker {
    private static Class targetClass;
    private static Method cachedMethod;

    public static void applyTripleValues(Object target, Object first, Object second) {
        try {
            Class cls = targetClass;
            Method method = cachedMethod;
            if (method == null) {
                String key = StringResolver.resolve("40432");
                String key1 = StringResolver.resolve("40433");
                try {
                    cls = ReflectionUtils.forName(key);
                    // Set before the method lookup, so it keeps its value even when that lookup
                    // fails.
                    targetClass = cls;
                } catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                Class[] clsArr = {
                    ReflectionUtils.forName(StringResolver.resolve("40434")),
                     ReflectionUtils.forName(StringResolver.resolve("40435")),
                     ReflectionUtils.forName(StringResolver.resolve("40436"))};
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
            // target travels as the first argument, not as the receiver.
            Object[] argsArr = {target, first, second};
            try {
                method.invoke(cls, argsArr);
            } catch (InvocationTargetException ex) {
                throw ex.getCause();
            }
        } catch (Throwable undeclared) {
            // Lets checked exceptions reach the caller without being declared or wrapped.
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
