/*
 * Calls a no-argument method through reflection and returns its result as a GmsLogger. The class
 * and method names come from StringResolver keys. The found Method is cached, so only the first
 * call pays for the lookup. Because the Class object is passed as the receiver, the call works as
 * a static call. Every failure is rethrown unchanged via sneakyThrow.
 */
package app.reflect;

import com.google.android.gms.common.internal.GmsLogger;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class LoggerAccessor {

    private static Class cachedClass;

    private static Method cachedMethod;

    public static GmsLogger getLogger() {
        try {
            Class localClass = cachedClass;
            Method localMethod = cachedMethod;

            if (localMethod == null) {
                String className = StringResolver.resolve("67822");

                String methodName = StringResolver.resolve("67823");

                try {
                    localClass = ReflectionUtils.forName(className);
                    // Cached before the method search, so a failed search leaves this set and
                    // cachedMethod null.
                    cachedClass = localClass;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // An empty parameter list matches only a method with no parameters.
                Class[] params = new Class[] {  };

                try {
                    // getMethod finds public methods, including inherited ones; other methods fall
                    // through to the walk below.
                    localMethod = ReflectionUtils.getMethod(localClass, methodName, params);
                } catch (NoSuchMethodException e) {
                    // Walk up the class hierarchy looking for a declared match
                    while (true) {
                        try {
                            localMethod = ReflectionUtils.findDeclaredMethod(localClass, methodName, params);
                            break;
                        } catch (NoSuchMethodException ex) {
                            // After a miss, the search continues on the superclass.
                            localClass = localClass.getSuperclass();
                        }
                    }

                }
                // Needed when the match is not public.
                localMethod.setAccessible(true);
                cachedMethod = localMethod;

            }

            // An empty array passed as the varargs list means the method is called with zero
            // arguments.
            Object[] args = new Object[] {  };

            Object result = null;
            try {
                // The Class object stands in the receiver slot; Method.invoke ignores it for a
                // static method.
                result = localMethod.invoke(localClass, args);
            } catch (InvocationTargetException e) {
                // The target's exception replaces the reflection wrapper.
                throw e.getCause();
            }

            // A null result returns null; another type raises ClassCastException.
            return (GmsLogger) result;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
