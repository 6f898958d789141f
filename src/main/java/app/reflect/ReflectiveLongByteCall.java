/*
 * Invokes a method taking one byte and returning long on the given receiver. The first call
 * resolves the class and method by names from StringResolver, enables access and caches the Method
 * statically. Each later call only boxes the byte and invokes. Any throwable, including the
 * target's checked ones, reaches the caller without being declared.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveLongByteCall {
    private static Class targetClass;
    private static Method targetMethod;

    public static long invokeForLongWithByte(Object obj, byte byteArg) {
        try {
            Class cls = targetClass;
            Method method = targetMethod;
            if (method == null) {
                String className = StringResolver.resolve("67851");
                String methodName = StringResolver.resolve("67852");
                try {
                    cls = ReflectionUtils.forName(className);
                    targetClass = cls;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                Class searchClass = cls;
                Class[] argTypes = new Class[1];
                // Only a primitive byte parameter matches; a method taking int or Byte would not
                // be found.
                argTypes[0] = Byte.TYPE; /* byte */
                Class[] parameterTypes = argTypes;
                try {
                    method = ReflectionUtils.getMethod(searchClass, methodName, parameterTypes);
                } catch (NoSuchMethodException e) {
                    // Fall back to declared methods, walking up the superclass chain
                    for (; ; ) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(searchClass, methodName, parameterTypes);
                            break;
                        } catch (NoSuchMethodException e2) {
                            searchClass = searchClass.getSuperclass();
                        }
                    }
                }
                method.setAccessible(true);
                targetMethod = method;
            }

            // byteArg is autoboxed to Byte, which invoke unwraps for the byte parameter.
            Object[] args = new Object[]{ byteArg };
            try {
                // Casting the Object result to long unboxes a Long; a null result throws
                // NullPointerException.
                return (long) method.invoke(obj, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            // The caught throwable is rethrown unchanged; rethrow never returns normally.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
