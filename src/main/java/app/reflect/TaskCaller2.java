/*
 * Calls a one-argument method on a given object through reflection and returns the resulting Task.
 * The class, the method name and the parameter type are named by StringResolver keys and resolved
 * on the first call. After that, the class and the Method live in static fields. Every exception
 * is passed on unchanged via sneakyThrow.
 */
package app.reflect;

import com.google.android.gms.tasks.Task;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class TaskCaller2 {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static Task submit(final Object obj, final Object argument) {
        try {
            final Class knownClass = TaskCaller2.cachedClass;
            Method method = TaskCaller2.cachedMethod;
            if (method == null) {
                final String className = StringResolver.resolve("51292");
                final String methodName = StringResolver.resolve("51293");
                Class cachedClass;
                try {
                    cachedClass = ReflectionUtils.forName(className);
                    TaskCaller2.cachedClass = cachedClass;
                } catch (final ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                // This parameter class is loaded only while cachedMethod is still null; once the
                // Method is cached, this line no longer runs.
                final Class[] parameterTypes = {ReflectionUtils.forName(StringResolver.resolve("51294"))};
                try {
                    method = ReflectionUtils.getMethod(cachedClass, methodName, parameterTypes);
                } catch (final NoSuchMethodException ex) {
                    // Fall back to declared methods, walking up the superclass chain.
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(cachedClass, methodName, parameterTypes);
                            break;
                        } catch (final NoSuchMethodException notDeclared) {
                            cachedClass = cachedClass.getSuperclass();
                        }
                    }
                }
                // setAccessible(true) suppresses Java language access checks, so a non-public
                // method reached by the walk can still be called.
                method.setAccessible(true);
                TaskCaller2.cachedMethod = method;
            }
            try {
                // obj is the receiver and argument is the single parameter. The result is cast to
                // the raw Task type, so its generic result type is not checked here.
                return (Task) method.invoke(obj, new Object[]{argument});
            } catch (final InvocationTargetException ex) {
                throw ex.getCause();
            }
        } catch (final Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
