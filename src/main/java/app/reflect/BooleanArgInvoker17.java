/*
 * Calls a method found by reflection on a class named by a resolved string and returns its boolean
 * result, passing the caller's object as the single argument. The first call resolves the class,
 * method and parameter names, looks the method up and stores class and method in static fields;
 * later calls go straight to the invoke. Every failure, including the target's own exception,
 * reaches the caller without being declared.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Invokes boolean method with one argument.
 */
public class BooleanArgInvoker17 {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static boolean invoke(final Object thiz) {
        try {
            final Class cls;
            final Method met;
            // Both fields must be set to skip the lookup: cachedClass is stored before the method
            // search, so if that search throws, cachedMethod stays null and the next call redoes
            // everything.
            if (cachedClass == null || cachedMethod == null) {
                final String str1 = StringResolver.resolve("59796");
                final String str2 = StringResolver.resolve("59797");
                try {
                    cls = cachedClass = ReflectionUtils.forName(str1);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                final Class[] params = {ReflectionUtils.forName(StringResolver.resolve("59798"))};
                Method tmet = null;
                try {
                    tmet = ReflectionUtils.getMethod(cls, str2, params);
                } catch (NoSuchMethodException e) {
                    // fall back to declared methods, walking up the class hierarchy
                    Class tcls = cls;
                    // The loop ends only through break, at the first class whose declared-method
                    // lookup succeeds.
                    do {
                        try {
                            tmet = ReflectionUtils.findDeclaredMethod(tcls, str2, params);
                            break;
                        } catch (NoSuchMethodException e2) {
                            tcls = tcls.getSuperclass();
                        }
                    } while (true);
                }
                met = tmet;
                met.setAccessible(true);
                cachedMethod = met;
            } else {
                cls = cachedClass;
                met = cachedMethod;
            }
            try {
                Object[] args = new Object[]{thiz};
                // The resolved Class is passed as the receiver, which Method.invoke ignores for a
                // static method, so thiz travels as the only argument; a null result would throw
                // NullPointerException on unboxing.
                return (Boolean) met.invoke(cls, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so this cast checks nothing and the original throwable leaves unchanged;
        // the return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
