/*
 * Returns a Matrix by reflectively invoking a method that takes a single float, on the object
 * passed as utilClass2. The class and method names come from StringResolver; the lookup runs on
 * the first call and its results are kept in the static fields. Every failure, including
 * IllegalAccessException, is caught by the outer catch and rethrown unchecked.
 */
package app.reflect;

import android.graphics.Matrix;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class MatrixBridge {
    private static Method createRotationMatrixMethod;
    /**
     * This is the static field, not the parameter utilClass2; it holds the class the lookup
     * loaded.
     */
    private static Class utilClass;

    public static Matrix createMatrix(Object utilClass2, float radians) throws IllegalAccessException {
        try {
            Class classToAccess = utilClass;
            Method methodToInvoke = createRotationMatrixMethod;
            if (methodToInvoke == null) {
                String CLASS_NAME = StringResolver.resolve("37782");
                String MEHTOD_NAME = StringResolver.resolve("37783");
                try {
                    classToAccess = ReflectionUtils.forName(CLASS_NAME);
                    utilClass = classToAccess;
                } catch (ClassNotFoundException e3) {
                    throw new NoClassDefFoundError(e3.getMessage());
                }
                Class[] pTypes = new Class[1];
                // The only parameter type is primitive float, so no type name needs resolving.
                pTypes[0] = Float.TYPE;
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
                createRotationMatrixMethod = methodToInvoke;
            }
            Object[] objArr = new Object[1];
            // radians is boxed as a Float and unboxed by invoke into the float parameter.
            objArr[0] = Float.valueOf(radians);
            try {
                // utilClass2 is the receiver; for a static method Method.invoke ignores it.
                return (Matrix) methodToInvoke.invoke(utilClass2, objArr);
            } catch (InvocationTargetException e4) {
                throw e4.getCause();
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
