/*
 * Produces a byte array by reflectively calling a method that takes an object type and two ints,
 * passing source, length and position in that order. The Class and Method, named by StringResolver
 * keys, are found on the first call and held in static fields. The Class object is given as
 * receiver, which Method.invoke ignores for a static method.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ByteArrayCopyBridge {
    private static Method copyToByteArrayMethod;
    private static Class imageConvertUtilsClass;

    public static byte[] copyByteArray(byte[] source, int length, int position) {
        try {
            Class classToAccess = imageConvertUtilsClass;
            Method methodToInvoke = copyToByteArrayMethod;
            if (methodToInvoke == null) {
                String CLASS_NAME = StringResolver.resolve("67138");
                String MEHTOD_NAME = StringResolver.resolve("67139");
                // Only a ClassNotFoundException for the target class is converted here; the
                // parameter-type load below throws straight to the outer catch.
                try {
                    classToAccess = ReflectionUtils.forName(CLASS_NAME);
                    imageConvertUtilsClass = classToAccess;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                Class[] pTypes = new Class[3];
                pTypes[0] = ReflectionUtils.forName(StringResolver.resolve("67140"));
                pTypes[1] = Integer.TYPE;
                pTypes[2] = Integer.TYPE;
                try {
                    methodToInvoke = ReflectionUtils.getMethod(classToAccess, MEHTOD_NAME, pTypes);
                } catch (NoSuchMethodException e) {
                    // The loop exits by break on the first class in the hierarchy that declares a
                    // matching method; each NoSuchMethodException advances to the superclass.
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
                copyToByteArrayMethod = methodToInvoke;
            }
            Object[] objArr = new Object[3];
            // source is placed whole into the argument array, so the byte[] travels as one
            // argument rather than being spread.
            objArr[0] = source;
            objArr[1] = Integer.valueOf(length);
            objArr[2] = Integer.valueOf(position);
            try {
                return (byte[]) methodToInvoke.invoke(classToAccess, objArr);
            } catch (InvocationTargetException e2) {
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
