/*
 * Returns a zzl by calling a no-argument method by reflection; StringResolver supplies the class
 * and method names, and the method declares no checked exceptions. The first call loads the class
 * and tries a public lookup, then a declared-method search that climbs the superclass chain. It
 * makes the method accessible and caches it, so later calls go straight to invoke. The target's
 * exception is unwrapped, and every throwable, checked or not, leaves through sneakyThrow.
 */
package app.reflect;

import com.google.photos.vision.barhopper.zzl;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Gets zzl object using reflection.
 */
public class ZzlProvider {

    private static Class targetClass;
    /**
     * Null until a successful lookup; a failed lookup leaves it null, so the next call repeats the
     * lookup.
     */
    private static Method targetMethod;

    public static zzl getZzl(){
        try {
            Class c = targetClass;
            Method m = targetMethod;
            if (m == null) {
                String className = StringResolver.resolve("67988");
                String methodName = StringResolver.resolve("67989");
                try {
                    c = ReflectionUtils.forName(className);
                    targetClass = c;
                } catch (ClassNotFoundException unused) {
                    throw new NoClassDefFoundError(unused.getMessage());
                }
                // An empty signature, so only a no-argument method matches.
                final Class[] params = {};
                try {
                    final Method method = ReflectionUtils.getMethod(c, methodName, params);
                    m = method;
                } catch (NoSuchMethodException e) {
                    // Ends only on a declared match or on an exception other than
                    // NoSuchMethodException.
                    while (true) {
                        try {
                            final Method method = ReflectionUtils.findDeclaredMethod(c, methodName, params);
                            m = method;
                            break;
                        } catch (NoSuchMethodException e2) {
                            c = c.getSuperclass(); // Go to superclass and try again.
                        }
                    }
                }
                m.setAccessible(true);
                targetMethod = m;
            }
            final Object[] methodArgs = {};
                Object obj  = null;
            try {
                // Passing the Class as receiver requires a static target, since invoke ignores the
                // receiver only then.
                obj = m.invoke(c, methodArgs); // Can throw IllegalAccessException, IllegalArgumentException.
            } catch (InvocationTargetException exception) {
                throw exception.getCause();
            }
            // A null result returns null; a different type throws ClassCastException, which
            // sneakyThrow passes on.
            final zzl rtn = (zzl) obj;
            return rtn;
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally; the throw keyword only satisfies the compiler.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
