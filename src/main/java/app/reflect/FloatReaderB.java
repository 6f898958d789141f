/*
 * Returns a float produced by calling, through reflection, a parameterless method named by
 * StringResolver on the given target. The Method is resolved once, made accessible and kept in a
 * static field. Failed public lookup falls back to a declared-method search that climbs the
 * superclass chain. Any throwable, checked or not, reaches the caller unchanged via sneakyThrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class FloatReaderB {
    private static Class cachedClass;
    private static Method cachedMethod;
    public static float readFloat(Object target) {
        try {
            Class cls = FloatReaderB.cachedClass;
            Method m = FloatReaderB.cachedMethod;
            // Lookup runs only while cachedMethod is null; it is set after setAccessible, so a
            // half-finished lookup is retried on the next call.
            if(m == null) {
                String className = StringResolver.resolve("68504");
                String methodName = StringResolver.resolve("68505");
                try {
                    cls = ReflectionUtils.forName(className);
                    FloatReaderB.cachedClass = cls;
                }
                catch(ClassNotFoundException e) {
                    String message = e.getMessage();
                    throw new NoClassDefFoundError(message);
                }
                Class[] params = new Class[0];
                try {
                    m = ReflectionUtils.getMethod(cls, methodName, params);
                }
                catch(NoSuchMethodException e) {
                    // Fall back to searching declared methods up the class hierarchy
                    while(true) {
                        try {
                            m = ReflectionUtils.findDeclaredMethod(cls, methodName, params);
                            break;
                        }
                        catch(NoSuchMethodException e1) {
                            // Each miss moves the search to the parent class, so a method declared
                            // on an ancestor is still found.
                            cls = cls.getSuperclass();
                        }
                    }
                }
                // Needed because the declared-method search can return a non-public method, which
                // invoke would otherwise reject.
                m.setAccessible(true);
                FloatReaderB.cachedMethod = m;
            }
            Object[] args = new Object[0];
            try {
                Object result = m.invoke(target, args);
                return ((Float)result).floatValue();
            }
            catch(InvocationTargetException e) {
                // Surfaces the target method's exception rather than the reflection wrapper.
                throw e.getCause();
            }
        }
        catch(Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // The unchecked cast to T is erased at run time, so t is thrown as is, whatever its type.
        throw (T) t;
    }
}
