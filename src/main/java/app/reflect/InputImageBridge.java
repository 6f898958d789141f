/*
 * Builds an InputImage by reflectively calling a method that takes one object and four ints,
 * passing frame, width, height, rotation and format in that order. The names of the class, the
 * method and the first parameter type come from StringResolver. The first call performs the lookup
 * and caches the class and method statically; later calls only box the arguments, invoke, and cast
 * the result to InputImage.
 */
package app.reflect;

import com.google.mlkit.vision.common.InputImage;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class InputImageBridge {
    private static Method createInputImageFromByteBufferMethod;
    private static Class imageClass;

    public static InputImage createInputImageFromBuffer(Object frame, int width, int height, int rotation, int format) {
        try {
            Class classToAccess = imageClass;
            Method methodToInvoke = createInputImageFromByteBufferMethod;
            if (methodToInvoke == null) {
                String CLASS_NAME = StringResolver.resolve("66953");
                String MEHTOD_NAME = StringResolver.resolve("66954");
                try {
                    classToAccess = ReflectionUtils.forName(CLASS_NAME);
                    imageClass = classToAccess;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                // The parameter-type array must list types in declaration order; a mismatch in any
                // slot makes the public lookup fail and sends the search up the superclass chain.
                Class[] pTypes = new Class[5];
                pTypes[0] = ReflectionUtils.forName(StringResolver.resolve("66955"));
                pTypes[1] = Integer.TYPE;
                pTypes[2] = Integer.TYPE;
                pTypes[3] = Integer.TYPE;
                pTypes[4] = Integer.TYPE;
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
                // Written only after setAccessible, so a cached Method is ready to invoke.
                createInputImageFromByteBufferMethod = methodToInvoke;
            }
            Object[] objArr = new Object[5];
            // Argument order must match pTypes: frame first, then the four ints as width, height,
            // rotation, format.
            objArr[0] = frame;
            objArr[1] = Integer.valueOf(width);
            objArr[2] = Integer.valueOf(height);
            objArr[3] = Integer.valueOf(rotation);
            objArr[4] = Integer.valueOf(format);
            try {
                // The Class object is the receiver; Method.invoke ignores it when the target is
                // static.
                return (InputImage) methodToInvoke.invoke(classToAccess, objArr);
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
