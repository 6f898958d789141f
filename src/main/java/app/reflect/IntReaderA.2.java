package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Reads an int by calling a no-argument method on target through reflection, resolving it once.
 */
public class IntReaderA {
    private static Class cachedClass;
    private static Method cachedMethod;
    public static int readInt(Object target) {
        try {
            Class cls = IntReaderA.cachedClass;
            Method m = IntReaderA.cachedMethod;
            if(m == null) {
                String className = StringResolver.resolve("68649");
                String methodName = StringResolver.resolve("68650");
                try {
                    cls = ReflectionUtils.forName(className);
                    IntReaderA.cachedClass = cls;
                }
                catch(ClassNotFoundException e) {
                    String message = e.getMessage();
                    throw new NoClassDefFoundError(message);
                }
                // Empty parameter list: only the no-argument method of the resolved name matches.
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
                            // Only the local cls changes; cachedClass stays the loaded class.
                            cls = cls.getSuperclass();
                        }
                    }
                }
                m.setAccessible(true);
                // Written after setAccessible, so a non-null cachedMethod is ready to invoke.
                IntReaderA.cachedMethod = m;
            }
            Object[] args = new Object[0];
            try {
                // For an instance method, a null target makes invoke throw NullPointerException.
                Object result = m.invoke(target, args);
                // invoke boxes a primitive int return as Integer; other result types fail this
                // cast.
                return ((Integer)result).intValue();
            }
            catch(InvocationTargetException e) {
                // Surfaces the target's exception rather than InvocationTargetException.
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
        throw (T) t;
    }
}
