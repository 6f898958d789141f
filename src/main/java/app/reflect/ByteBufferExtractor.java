/*
 * Calls a ByteBuffer-returning method found by reflection from names supplied by StringResolver,
 * and caches the resolved Method in a static field after the first call. Lookup tries getMethod
 * first and falls back to findDeclaredMethod on each superclass in turn. The method is then made
 * accessible and invoked with the class object as receiver.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ByteBufferExtractor {
    private static Class cachedClass;
    private static Method cachedMethod;
    public static ByteBuffer getByteBuffer(Object source) throws Throwable {
        Class cls = ByteBufferExtractor.cachedClass;
        Method m = ByteBufferExtractor.cachedMethod;
        // Only cachedMethod decides whether lookup runs. It is assigned last, so any failure
        // leaves it null and the next call starts over.
        if(m == null) {
            String className = StringResolver.resolve("66919");
            String methodName = StringResolver.resolve("66920");
            try {
                cls = ReflectionUtils.forName(className);
                ByteBufferExtractor.cachedClass = cls;
            }
            catch(ClassNotFoundException e) {
                String message = e.getMessage();
                // Rethrows as an Error that keeps only the message.
                throw new NoClassDefFoundError(message);
            }

            String paramClassName = StringResolver.resolve("66921");
            Class paramClass = ReflectionUtils.forName(paramClassName);
            Class[] params = {paramClass};
            try {
                m = ReflectionUtils.getMethod(cls, methodName, params);
            }
            catch(NoSuchMethodException e1) {
                // Fall back to searching declared methods up the class hierarchy
                while(true) {
                    try {
                        m = ReflectionUtils.findDeclaredMethod(cls, methodName, params);
                        break;
                    }
                    catch(NoSuchMethodException e2) {
                        cls = cls.getSuperclass();
                    }
                }
            }
            m.setAccessible(true);
            ByteBufferExtractor.cachedMethod = m;
        }

        Object[] args = {source};
        try {
            // invoke ignores the receiver when the method is static, and this call depends on
            // that.
            Object result = m.invoke(cls, args);
            return (ByteBuffer)result;
        }
        catch(InvocationTargetException e) {
            // Rethrows the target's own exception, so callers never see InvocationTargetException.
            throw e.getCause();
        }
    }
}
