/*
 * Reads a float from an object by invoking a no-argument method resolved by reflection, with class
 * and method names taken from StringResolver. The first call loads the class, finds the method
 * through getMethod or, failing that, findDeclaredMethod on each superclass in turn, makes it
 * accessible and caches it. Later calls go straight to invoke on target. Checked exceptions escape
 * through sneakyThrow without a throws clause.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class FloatReaderA {
    private static Class cachedClass;
    private static Method cachedMethod;
    public static float readFloat(Object target) {
        try {
            Class cls = FloatReaderA.cachedClass;
            Method m = FloatReaderA.cachedMethod;
            if(m == null) {
                String className = StringResolver.resolve("68486");
                String methodName = StringResolver.resolve("68487");
                try {
                    cls = ReflectionUtils.forName(className);
                    FloatReaderA.cachedClass = cls;
                }
                catch(ClassNotFoundException e) {
                    String message = e.getMessage();
                    throw new NoClassDefFoundError(message);
                }
                // An empty parameter array selects the overload that takes no arguments.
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
                            cls = cls.getSuperclass();
                        }
                    }
                }
                m.setAccessible(true);
                FloatReaderA.cachedMethod = m;
            }
            Object[] args = new Object[0];
            try {
                Object result = m.invoke(target, args);
                // invoke boxes a primitive float result into a Float, which is unwrapped here.
                return ((Float)result).floatValue();
            }
            catch(InvocationTargetException e) {
                throw e.getCause();
            }
        }
        catch(Throwable t) {
            // sneakyThrow never returns normally; writing throw lets the method compile without a
            // return statement.
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
