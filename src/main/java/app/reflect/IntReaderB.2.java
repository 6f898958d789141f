package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Reads an int through a no-argument method on target, resolved by reflection and cached.
 */
public class IntReaderB {
    private static Class cachedClass;
    private static Method cachedMethod;
    public static int readInt(Object target) {
        try {
            Class cls = IntReaderB.cachedClass;
            Method m = IntReaderB.cachedMethod;
            if(m == null) {
                String className = StringResolver.resolve("68692");
                String methodName = StringResolver.resolve("68693");
                try {
                    cls = ReflectionUtils.forName(className);
                    IntReaderB.cachedClass = cls;
                }
                catch(ClassNotFoundException e) {
                    String message = e.getMessage();
                    throw new NoClassDefFoundError(message);
                }
                // No parameters, so overloads taking arguments are never selected.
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
                            // The walk moves only the local cls; cachedClass keeps the loaded
                            // class.
                            cls = cls.getSuperclass();
                        }
                    }
                }
                m.setAccessible(true);
                // Cached last, so the stored Method is always already accessible.
                IntReaderB.cachedMethod = m;
            }
            Object[] args = new Object[0];
            try {
                // target must be an instance of the declaring class for an instance method.
                Object result = m.invoke(target, args);
                // A primitive int return arrives boxed; any other type throws ClassCastException.
                return ((Integer)result).intValue();
            }
            catch(InvocationTargetException e) {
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
        // The erased cast rethrows the original throwable unchanged, checked or not.
        throw (T) t;
    }
}
