/*
 * Fetches a ByteBuffer by reflectively invoking a one-parameter method with inputImage as its
 * argument. The method and its class are resolved from StringResolver keys on first use, made
 * accessible and cached statically for later calls.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ByteBufferBridge {
    private static Method getMethod;
    /**
     * Set as soon as the class loads, before the method search, so it can be non-null while
     * getMethod is still null.
     */
    private static Class inputImageClass;

    public static ByteBuffer getByteBuffer(Object inputImage) {
        try {
            Class classToAccess = inputImageClass;
            Method methodToInvoke = getMethod;
            if (methodToInvoke == null) {
                String CLASS_NAME = StringResolver.resolve("67225");
                String MEHTOD_NAME = StringResolver.resolve("67226");
                try {
                    classToAccess = ReflectionUtils.forName(CLASS_NAME);
                    inputImageClass = classToAccess;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                Class[] pTypes = new Class[1];
                pTypes[0] = ReflectionUtils.forName(StringResolver.resolve("67227"));
                try {
                    // The public lookup runs first; only its NoSuchMethodException leads into the
                    // superclass search below.
                    methodToInvoke = ReflectionUtils.getMethod(classToAccess, MEHTOD_NAME, pTypes);
                } catch (NoSuchMethodException e) {
                    while (true) {
                        try {
                            methodToInvoke = ReflectionUtils.findDeclaredMethod(classToAccess, MEHTOD_NAME, pTypes);
                            break;
                        } catch (NoSuchMethodException e2) {
                            classToAccess = classToAccess.getSuperclass();
                        }
                    }
                }
                methodToInvoke.setAccessible(true);
                getMethod = methodToInvoke;
            }
            Object[] objArr = new Object[1];
            objArr[0] = inputImage;
            try {
                // The Class object is passed as receiver, which Method.invoke disregards when the
                // method is static; inputImage is the sole argument.
                return (ByteBuffer) methodToInvoke.invoke(classToAccess, objArr);
            } catch (InvocationTargetException e2) {
                // The target's own exception replaces the reflection wrapper, and the outer catch
                // then rethrows it unchecked.
                throw e2.getCause();
            }
        } catch (Throwable t) {
            throw throwUnchecked(t);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException throwUnchecked(Throwable t) throws T {
        throw (T) t;
    }
}
