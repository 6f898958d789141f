/*
 * Obtains a SharedPrefManager by reflectively invoking a one-argument method with context, using
 * the loaded class as receiver. Unlike the other invokers, lookup and invocation share one method.
 * The first call resolves the class name, method name and parameter type through StringResolver,
 * then finds and caches the Method, and every call then invokes it. Failures reach the caller
 * undeclared via rethrowUnchecked.
 */
package app.reflect;

import com.google.mlkit.common.sdkinternal.SharedPrefManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/*
 * A simple invoker that calls methods at runtime through reflection
 */
public class SharedPrefManagerProvider {
    private static Class aClass;
    private static Method aMethod;
    public static SharedPrefManager getSharedPrefManager(Object context) {
        try {
            // cls starts as the cached class so later calls, which skip the lookup, still have a
            // receiver.
            Class cls = aClass; Method method;
            if ((method = aMethod) == null) {
                String cn = StringResolver.resolve("67498");
                String mn = StringResolver.resolve("67499");
                try {

                    aClass = cls = ReflectionUtils.forName(cn);
                } catch (ClassNotFoundException e) {
                    String s = e.getMessage();
                    throw new NoClassDefFoundError(s);
                }
                Class[] params = new Class[1];
                params[0] = ReflectionUtils.forName(StringResolver.resolve("67500"));
                try {
                    method = ReflectionUtils.getMethod(cls, mn, params);
                } catch (NoSuchMethodException e) {
                    // walk up the hierarchy until a declared method matches
                    for ( ; ; cls = cls.getSuperclass()) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(cls, mn, params);
                            break;
                        } catch (NoSuchMethodException ignore) {
                        }
                    }
                }
                method.setAccessible(true);
                aMethod = method;
            }
            Object[] args = new Object[] {context};
            try {
                // On the first call the walk may have moved cls to a superclass; Method.invoke
                // ignores the receiver for a static method.
                return (SharedPrefManager) method.invoke(cls, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }
    /**
     * Throws t unchanged without declaring it; never returns.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T) t;
    }
}
