/*
 * Creates a MaterialCalendar through the no-argument constructor of a class named by a
 * StringResolver key, looking up the constructor once and caching it, with its class, in static
 * fields. Failures are not wrapped, and the method declares throws Throwable for them.
 */
package app.reflect;

import com.google.android.material.datepicker.MaterialCalendar;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class CalendarConstructor {

    private static Class<?> targetClass;
    private static Constructor<?> targetConstructor;

    public static MaterialCalendar newCalendar() throws Throwable {
        Class<?> cls = targetClass;
        Constructor<?> methodReflect = targetConstructor;
        if (methodReflect == null) {
            String className = StringResolver.resolve("59827");
            try {
                cls = targetClass = ReflectionUtils.forName(className);
            } catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            // Only the named class is searched, with no superclass walk; a missing constructor
            // throws NoSuchMethodException. setAccessible allows a non-public constructor to be
            // used.
            methodReflect = cls.getDeclaredConstructor();
            methodReflect.setAccessible(true);

            targetConstructor = methodReflect;
        }
        Object[] args = {  };
        try {
            return (MaterialCalendar) methodReflect.newInstance(args);
        } catch (InvocationTargetException ex) {
            // Throws the constructor's own exception instead of the reflective wrapper.
            throw ex.getCause();
        }
    }
}
