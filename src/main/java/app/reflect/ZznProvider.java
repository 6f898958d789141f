/*
 * Returns a zzn by calling a no-argument method by reflection; StringResolver supplies the class
 * and method names, and the method declares no checked exceptions. When targetMethod is null the
 * call loads the class, tries getMethod and then searches declared methods from that class upward.
 * It makes the found method accessible and caches it for later calls. The target's own exception
 * is unwrapped, and all failures are rethrown undeclared through sneakyThrow.
 */
package app.reflect;

import com.google.photos.vision.barhopper.zzn;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Gets zzn object using reflection.
 */
public class ZznProvider {

    private static Class targetClass;
    /**
     * A null value triggers the lookup on the next call; once set, the lookup is skipped.
     */
    private static Method targetMethod;

    public static zzn getZzn() {
        try {
            Class c = targetClass;
            Method m = targetMethod;
            if (m == null) {
                String className = StringResolver.resolve("68147");
                String methodName = StringResolver.resolve("68148");
                try {
                    c = ReflectionUtils.forName(className);
                    targetClass = c;
                } catch (ClassNotFoundException unused) {
                    throw new NoClassDefFoundError(unused.getMessage());
                }
                // No parameter types, so only a method taking no arguments can match.
                final Class[] params = {};
                try {
                    final Method method = ReflectionUtils.getMethod(c, methodName, params);
                    m = method;
                } catch (NoSuchMethodException e) {
                    // One superclass step per miss; only a match or an exception other than
                    // NoSuchMethodException leaves the loop.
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
            Object obj = null;
            try {
                // The Class receiver is ignored only for a static method, which this call form
                // needs.
                obj = m.invoke(c, methodArgs); // Can throw IllegalAccessException, IllegalArgumentException.
            } catch (InvocationTargetException exception) {
                throw exception.getCause();
            }
            // Null is returned as null; any other type throws ClassCastException.
            final zzn rtn = (zzn) obj;
            return rtn;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
