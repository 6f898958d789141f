/*
 * Returns a ByteBuffer from a reflectively located method that takes an object and a boolean,
 * passing src and insert. The class, method and first parameter type are named through
 * StringResolver and resolved once. The cached Method in toByteBufferMethod sends later calls
 * directly to invoke.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ByteBufferToggleBridge {
    private static Method toByteBufferMethod;
    private static Class utilClass;

    public static ByteBuffer toByteBuffer(Object src, boolean insert) {
        try {
            Class classToAccess = utilClass;
            Method methodToInvoke = toByteBufferMethod;
            if (methodToInvoke == null) {
                String CLASS_NAME = StringResolver.resolve("67095");
                String MEHTOD_NAME = StringResolver.resolve("67096");
                try {
                    classToAccess = ReflectionUtils.forName(CLASS_NAME);
                    utilClass = classToAccess;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                Class[] pTypes = new Class[2];
                pTypes[0] = ReflectionUtils.forName(StringResolver.resolve("67097"));
                // Boolean.TYPE selects the primitive boolean parameter; a lookup with
                // Boolean.class would not match it.
                pTypes[1] = Boolean.TYPE;
                try {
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
                // Grants access to non-public methods found by the declared-method search; the
                // flag stays on the cached Method object.
                methodToInvoke.setAccessible(true);
                toByteBufferMethod = methodToInvoke;
            }
            Object[] objArr = new Object[2];
            objArr[0] = src;
            // Boxed for the Object[] argument array; invoke unboxes it to the primitive boolean.
            objArr[1] = Boolean.valueOf(insert);
            try {
                return (ByteBuffer) methodToInvoke.invoke(classToAccess, objArr);
            } catch (InvocationTargetException e2) {
                // Replaces the InvocationTargetException with the exception the invoked method
                // threw.
                throw e2.getCause();
            }
        } catch (Throwable t) {
            throw throwUnchecked(t);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException throwUnchecked(Throwable t) throws T {
        // The unchecked cast to T is erased at runtime, so this rethrows t as it is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) t;
    }
}
