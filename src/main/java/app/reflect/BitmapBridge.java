package app.reflect;

import android.graphics.Bitmap;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Calls an instance method on target through reflection, resolving and caching the Method once.
 */
public class BitmapBridge {
    private static Class cachedClass;
    private static Method cachedMethod;
    public static Bitmap getBitmap(Object target, Object source, int value) {
        try {
            Class cls = BitmapBridge.cachedClass;
            Method m = BitmapBridge.cachedMethod;
            if(m == null) {
                String className = StringResolver.resolve("68368");
                String methodName = StringResolver.resolve("68369");
                try {
                    cls = ReflectionUtils.forName(className);
                    BitmapBridge.cachedClass = cls;
                }
                catch(ClassNotFoundException e) {
                    String message = e.getMessage();
                    throw new NoClassDefFoundError(message);
                }

                String paramClassName = StringResolver.resolve("68370");
                Class paramClass = ReflectionUtils.forName(paramClassName);

                // Integer.TYPE matches a primitive int parameter; a boxed Integer parameter would
                // not match.
                Class[] params = {paramClass, Integer.TYPE};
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
                            // Only the local cls walks upward; cachedClass stays the class loaded
                            // above.
                            cls = cls.getSuperclass();
                        }
                    }
                }
                m.setAccessible(true);
                // Written after setAccessible, so any cached Method is already accessible.
                BitmapBridge.cachedMethod = m;
            }
            Object[] args = {source, value};
            try {
                // target must be an instance of the declaring class; for an instance method a null
                // target makes invoke throw NullPointerException.
                Object result = m.invoke(target, args);
                return (Bitmap)result;
            }
            catch(InvocationTargetException e) {
                // Surfaces the invoked method's exception rather than InvocationTargetException.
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
        // The return type lets callers write throw sneakyThrow(t); it never actually returns.
        throw (T) t;
    }
}
