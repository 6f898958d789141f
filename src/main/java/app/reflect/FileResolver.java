/*
 * Calls a one-argument method on rootDir through reflection, passing relativePath, and returns the
 * result as a File. resolveFile gets the target from getMethod, which on the first call resolves
 * the class name, method name and parameter type from StringResolver keys, finds the method and
 * caches it in static fields. Every failure, checked or not, leaves resolveFile undeclared through
 * rethrowUnchecked.
 */
package app.reflect;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class FileResolver {
    public static File resolveFile(Object rootDir, Object relativePath){
        try {
            Method method = getMethod(); Object value;
            Object[] args = new Object[] {relativePath};
            try {
                value = method.invoke(rootDir,args);
            } catch (InvocationTargetException e) {
                // Unwrapping lets callers see the target method's own exception rather than the
                // reflective wrapper.
                throw e.getCause();
            }
            return (File)value;
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }
    /**
     * Set once by getMethod without synchronization, so concurrent first calls may each run the
     * lookup, and the last write wins.
     */
    private static Class aClass; private static Method aMethod;
    private static Method getMethod() {
        try {
            Class cls = aClass; Method method;
            if ((method = aMethod) == null) {
                String cn = StringResolver.resolve("67620");
                String mn = StringResolver.resolve("67621");
                try {

                    aClass = cls = ReflectionUtils.forName(cn);
                } catch (ClassNotFoundException e) {
                    String s = e.getMessage();
                    throw new NoClassDefFoundError(s);
                }
                Class[] params = new Class[1];
                params[0] = ReflectionUtils.forName(StringResolver.resolve("67622"));
                try {
                    method = ReflectionUtils.getMethod(cls, mn, params);
                } catch (NoSuchMethodException e) {
                    // Starts at the loaded class and climbs one superclass per pass until
                    // findDeclaredMethod succeeds; break exits with method set.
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
            return method;
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }
    /**
     * T is inferred as RuntimeException at each call site, so any Throwable escapes undeclared;
     * the method never returns, and the caller's throw only satisfies the compiler.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T) t;
    }
}
