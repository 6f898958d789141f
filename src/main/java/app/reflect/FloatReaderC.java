/*
 * Obtains a float by reflectively invoking a zero-argument method on target; the class and method
 * names come from StringResolver. On the first call the method is looked up with getMethod, then
 * with findDeclaredMethod from the class upward if that fails. It is then made accessible and
 * cached for all later calls. The method declares no checked exceptions, and sneakyThrow forwards
 * any throwable untouched.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class FloatReaderC {
    private static Class cachedClass;
    private static Method cachedMethod;
    public static float readFloat(Object target) {
        try {
            Class cls = FloatReaderC.cachedClass;
            Method m = FloatReaderC.cachedMethod;
            // A null cachedMethod triggers the full lookup. Because the field is written last, a
            // lookup that throws leaves nothing half-cached.
            if(m == null) {
                String className = StringResolver.resolve("68529");
                String methodName = StringResolver.resolve("68530");
                try {
                    cls = ReflectionUtils.forName(className);
                    FloatReaderC.cachedClass = cls;
                }
                catch(ClassNotFoundException e) {
                    String message = e.getMessage();
                    // Only the message of the ClassNotFoundException survives in the Error.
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
                            // Climbs one superclass per failed attempt until a class that declares
                            // the method is reached.
                            cls = cls.getSuperclass();
                        }
                    }
                }
                m.setAccessible(true);
                FloatReaderC.cachedMethod = m;
            }
            Object[] args = new Object[0];
            try {
                Object result = m.invoke(target, args);
                return ((Float)result).floatValue();
            }
            catch(InvocationTargetException e) {
                // The target's exception is rethrown as is, not wrapped.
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
        // Called with T inferred as RuntimeException, which is what lets a checked exception leave
        // readFloat undeclared.
        throw (T) t;
    }
}
