/*
 * Creates an InputImage from byteBuffer and a rotation by reflectively invoking a two-parameter
 * method (one object and one int) named through StringResolver keys. The lookup runs once, trying
 * public methods first and then declared methods up the superclass chain. The accessible Method is
 * then kept in a static field for reuse.
 */
package app.reflect;

import com.google.mlkit.vision.common.InputImage;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class InputImageRotationBridge {
    /**
     * Non-null only after a successful lookup and setAccessible; checking it is the sole gate for
     * the lookup.
     */
    private static Method createInputImageFromByteBufferMethod;
    private static Class inputImageClass;

    public static InputImage createInputImageWithRotation(Object byteBuffer, int rotation) {
        try {
            Class classToAccess = inputImageClass;
            Method methodToInvoke = createInputImageFromByteBufferMethod;
            if (methodToInvoke == null) {
                String CLASS_NAME = StringResolver.resolve("67021");
                String MEHTOD_NAME = StringResolver.resolve("67022");
                try {
                    classToAccess = ReflectionUtils.forName(CLASS_NAME);
                    inputImageClass = classToAccess;
                } catch (ClassNotFoundException e) {
                    // Converts the checked ClassNotFoundException for the target class into an
                    // Error with the same message.
                    throw new NoClassDefFoundError(e.getMessage());
                }
                Class[] pTypes = new Class[2];
                pTypes[0] = ReflectionUtils.forName(StringResolver.resolve("67023"));
                pTypes[1] = Integer.TYPE;
                try {
                    methodToInvoke = ReflectionUtils.getMethod(classToAccess, MEHTOD_NAME, pTypes);
                } catch (NoSuchMethodException e) {
                    while (true) {
                        try {
                            methodToInvoke = ReflectionUtils.findDeclaredMethod(classToAccess, MEHTOD_NAME, pTypes);
                            break;
                        } catch (NoSuchMethodException e2) {
                            // Reassigning classToAccess moves the next declared-method attempt to
                            // the parent class.
                            classToAccess = classToAccess.getSuperclass();
                        }
                    }
                }
                methodToInvoke.setAccessible(true);
                createInputImageFromByteBufferMethod = methodToInvoke;
            }
            Object[] objArr = new Object[2];
            objArr[0] = byteBuffer;
            // rotation is boxed; invoke unboxes it to match Integer.TYPE in pTypes.
            objArr[1] = Integer.valueOf(rotation);
            try {
                return (InputImage) methodToInvoke.invoke(classToAccess, objArr);
            } catch (InvocationTargetException e2) {
                // The cause is thrown as it is and then passes through throwUnchecked unchanged.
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
