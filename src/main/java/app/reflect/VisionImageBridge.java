/*
 * Returns a zzmj by invoking, through reflection, a one-parameter method whose class, name and
 * parameter type are given by StringResolver. The resolved Method is cached in a static field, so
 * the lookup happens only until it succeeds once. Lookup tries getMethod and falls back to
 * findDeclaredMethod from the class upward. Failures of any kind propagate unchanged through
 * sneakyThrow, since the method declares no checked exceptions.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_common.zzmj;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class VisionImageBridge {
    private static Class cachedClass;
    private static Method cachedMethod;
    public static zzmj getVisionImage(Object source) {
        try {
            Class cls = VisionImageBridge.cachedClass;
            Method m = VisionImageBridge.cachedMethod;
            // cachedMethod is set only at the end of lookup, so it is either null or fully usable.
            if(m == null) {
                String className = StringResolver.resolve("68412");
                String methodName = StringResolver.resolve("68413");
                try {
                    cls = ReflectionUtils.forName(className);
                    VisionImageBridge.cachedClass = cls;
                }
                catch(ClassNotFoundException e) {
                    String message = e.getMessage();
                    // Only the message is kept when the checked exception becomes an Error.
                    throw new NoClassDefFoundError(message);
                }

                String paramClassName = StringResolver.resolve("68414");
                Class paramClass = ReflectionUtils.forName(paramClassName);

                Class[] params = {paramClass};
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
                // Allows invoking a non-public method returned by the declared-method search.
                m.setAccessible(true);
                VisionImageBridge.cachedMethod = m;
            }
            Object[] args = {source};
            try {
                // The class object serves as receiver, which invoke ignores only for a static
                // method.
                Object result = m.invoke(cls, args);
                return (zzmj)result;
            }
            catch(InvocationTargetException e) {
                throw e.getCause();
            }
        }
        catch(Throwable t) {
            // T is inferred as RuntimeException, so checked throwables pass out without a throws
            // clause.
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
