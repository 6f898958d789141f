/*
 * Invokes, on the given object, a reflectively found method with one parameter whose type is also
 * resolved by name, discarding its result. Class and method are looked up on first use and cached
 * in static fields. The target's own exception is unwrapped and rethrown under throws Throwable.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Invokes a method with one Object argument, ignoring its result.
 */
public class VoidOneArgInvoker2 {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static void invoke(final Object thiz, final Object a1) throws Throwable {
        final Class cls;
        final Method met;
        // A method lookup that fails after the class is stored leaves cachedMethod null, so the
        // next call starts over.
        if (cachedClass == null || cachedMethod == null) {
            final String str1 = StringResolver.resolve("60016");
            final String str2 = StringResolver.resolve("60017");
            try {
                cls = cachedClass = ReflectionUtils.forName(str1);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            // Only the resolved class's own declared methods are searched, with the parameter
            // class loaded by its resolved name.
            met = ReflectionUtils.findDeclaredMethod(cls, str2, ReflectionUtils.forName(StringResolver.resolve("60018")));
            met.setAccessible(true);
            cachedMethod = met;
        } else {
            cls = cachedClass;
            met = cachedMethod;
        }
        try {
            // a1 is passed as is; invoke checks it against the resolved parameter type and rejects
            // a mismatch.
            Object[] args = new Object[]{a1};
            met.invoke(thiz, args);
            return;
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
