/*
 * Converts source to a byte array by reflectively calling a one-argument method on converter and
 * returning that method's result. The lookup of the class, the parameter type and the method uses
 * names from StringResolver and runs only while toByteArrayMethod is still null.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ByteArrayOperationBridge {
    /**
     * Holds the resolved, accessible Method once lookup has succeeded; its null state is what
     * triggers a lookup.
     */
    private static Method toByteArrayMethod;
    /**
     * The class the lookup started from, stored even when the method turns out to be declared on a
     * superclass.
     */
    private static Class utilClass;

    public static byte[] toByteArrayFrom(Object converter, Object source) {
        try {
            Class classToAccess = utilClass;
            Method methodToInvoke = toByteArrayMethod;
            if (methodToInvoke == null) {
                String CLASS_NAME = StringResolver.resolve("67385");
                String MEHTOD_NAME = StringResolver.resolve("67386");
                try {
                    classToAccess = ReflectionUtils.forName(CLASS_NAME);
                    utilClass = classToAccess;
                } catch (ClassNotFoundException e3) {
                    throw new NoClassDefFoundError(e3.getMessage());
                }
                Class[] pTypes = new Class[1];
                pTypes[0] = ReflectionUtils.forName(StringResolver.resolve("67387"));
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
                methodToInvoke.setAccessible(true);
                toByteArrayMethod = methodToInvoke;
            }
            Object[] objArr = new Object[1];
            objArr[0] = source;
            try {
                // converter is the receiver. The single source argument must match the parameter
                // type loaded above, or invoke throws IllegalArgumentException.
                return (byte[]) methodToInvoke.invoke(converter, objArr);
            } catch (InvocationTargetException e4) {
                throw e4.getCause();
            }
        } catch (Throwable t) {
            // Every Throwable, including IllegalAccessException and the unwrapped cause, leaves
            // through here with its type unchanged.
            throw throwUnchecked(t);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException throwUnchecked(Throwable t) throws T {
        throw (T) t;
    }
}
