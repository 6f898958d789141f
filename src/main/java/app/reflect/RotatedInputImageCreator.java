/*
 * Creates an ML Kit InputImage from a source object and an int rotation by reflectively calling a
 * method named by StringResolver. On the first call the class and parameter type are loaded, and
 * the method is found with getMethod or by walking declared methods up the hierarchy. It is then
 * made accessible and cached. Later calls only box the arguments and invoke, and any throwable is
 * passed on through sneakyThrow.
 */
package app.reflect;

import com.google.mlkit.vision.common.InputImage;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class RotatedInputImageCreator {
    private static Class cachedClass;
    private static Method cachedMethod;
    public static InputImage createRotatedInputImage(Object source, int rotation) {
        try {
            Class cls = RotatedInputImageCreator.cachedClass;
            Method m = RotatedInputImageCreator.cachedMethod;
            if(m == null) {
                String className = StringResolver.resolve("66878");
                String methodName = StringResolver.resolve("66879");
                try {
                    cls = ReflectionUtils.forName(className);
                    RotatedInputImageCreator.cachedClass = cls;
                }
                catch(ClassNotFoundException e) {
                    String message = e.getMessage();
                    throw new NoClassDefFoundError(message);
                }
                String paramClassName = StringResolver.resolve("66880");
                Class paramClass = ReflectionUtils.forName(paramClassName);

                // Integer.TYPE makes the second parameter a primitive int.
                Class[] params = {paramClass, Integer.TYPE};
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
                            // A miss moves the search one superclass up; a method declared on the
                            // parent is found on the second pass.
                            cls = cls.getSuperclass();
                        }
                    }
                }
                m.setAccessible(true);
                RotatedInputImageCreator.cachedMethod = m;
            }

            // rotation is boxed here; for example, 90 becomes Integer 90, and invoke unboxes it
            // back to int 90.
            Object[] args = {source, rotation};
            try {
                // invoke ignores the receiver when the method is static, which this call relies
                // on.
                Object result = m.invoke(cls, args);
                return (InputImage)result;
            }
            catch(InvocationTargetException e) {
                throw e.getCause();
            }
        }
        catch(Throwable t) {
            // sneakyThrow never returns; the throw marks the end of this path for the compiler.
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
