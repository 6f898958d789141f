/*
 * Calls a no-argument method on the target by reflection and returns its result as an
 * AppCompatActivity. The class and method names come from StringResolver. The Class and Method are
 * found once, made accessible and kept in the two static fields, so later calls go straight to
 * invoke. Every failure leaves through rethrow without being wrapped, including a throwable raised
 * inside the called method.
 */
package app.reflect;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ActivityAccessor {

    /**
     * Holds the class resolved from the name, not the superclass where the declared-method search
     * may end up finding the method.
     */
    private static Class clazz;
    private static Method method;

    public static androidx.appcompat.app.AppCompatActivity readActivity(Object target) throws IllegalAccessException {
        try {
            Class clazz = ActivityAccessor.clazz;
            Method method = ActivityAccessor.method;

            // A null Method means no call has finished the lookup yet. The field is written only
            // after setAccessible succeeds, so a failed lookup is tried again on the next call.
            if (method == null) {

                String className = StringResolver.resolve("70673");
                String METHOD_NAME = StringResolver.resolve("70674");

                try {
                    clazz = ReflectionUtils.forName(className);
                    ActivityAccessor.clazz = clazz;
                } catch (ClassNotFoundException e) {
                    // A missing class is turned into NoClassDefFoundError that keeps the original
                    // message.
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // Public lookup first, then declared methods up the class hierarchy
                try {
                    method = ReflectionUtils.getMethod(clazz, METHOD_NAME);
                } catch (NoSuchMethodException e) {
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(clazz, METHOD_NAME);
                            break;
                        } catch (NoSuchMethodException ignored) {
                            // Each miss moves the search one class up. Only the local variable
                            // changes; the static field keeps the class named by the resolved
                            // string.
                            clazz = clazz.getSuperclass();
                        }
                    }
                }
                method.setAccessible(true);

                ActivityAccessor.method = method;
            }

            try {
                return (androidx.appcompat.app.AppCompatActivity)method.invoke(target);
            } catch (InvocationTargetException e) {
                // Throws the exception raised inside the target method itself, so callers see its
                // real type rather than InvocationTargetException.
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T makes the compiler treat the throw as unchecked, while the
        // object is thrown as is. The RuntimeException return type only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }

}
