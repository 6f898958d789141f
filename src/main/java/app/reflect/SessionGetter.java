/*
 * Gets a CustomTabsSession from the given object by calling a method found by name through
 * reflection; the class and method names come from StringResolver. The Method is resolved once,
 * made accessible and cached in a static field.
 */
package app.reflect;

import androidx.browser.customtabs.CustomTabsSession;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class SessionGetter {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static CustomTabsSession getSession(final Object theLayer) throws Throwable {
        Class clazz = SessionGetter.cachedClass;
        Method method = SessionGetter.cachedMethod;
        if (method == null) {
            final String stringResolve = StringResolver.resolve("69558");
            final String stringResolve2 = StringResolver.resolve("69559");
            try {
                clazz = ReflectionUtils.forName(stringResolve);
                SessionGetter.cachedClass = clazz;
            }
            catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            // Found by name alone with no parameter types, unlike the other lookups here.
            method = ReflectionUtils.findMethodByName(clazz, stringResolve2);
            method.setAccessible(true);
            SessionGetter.cachedMethod = method;
        }
        try {
            // Invoked with no arguments, so the found method must take none.
            return (CustomTabsSession)method.invoke(theLayer, new Object[0]);
        }
        catch (InvocationTargetException ex2) {
            // Throws the target's own exception instead of the reflective wrapper.
            throw ex2.getCause();
        }
    }
}
