/*
 * Builds an ML Kit InputImage by reflectively calling a three-parameter method of a class named by
 * StringResolver. The first call resolves the class and both object parameter types, finds the
 * method via getMethod or a declared-method search up the hierarchy, makes it accessible and
 * caches it. Later calls only box the arguments and invoke. Checked exceptions from any step are
 * rethrown through sneakyThrow.
 */
package app.reflect;

import com.google.mlkit.vision.common.InputImage;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class InputImageCreator {
    private static Class cachedClass;
    private static Method cachedMethod;
    public static InputImage createInputImage(Object source, int value, Object extra) {
        try {
            Class cls = cachedClass;
            Method m = cachedMethod;
            if(m == null) {
                String className = StringResolver.resolve("68327");
                String methodName = StringResolver.resolve("68328");
                try {
                    cls = ReflectionUtils.forName(className);
                    cachedClass = cls;
                }
                catch(ClassNotFoundException e) {
                    String message = e.getMessage();
                    throw new NoClassDefFoundError(message);
                }
                String firstParamName = StringResolver.resolve("68329");
                Class firstParamClass = ReflectionUtils.forName(firstParamName);

                String thirdParamName = StringResolver.resolve("68330");
                Class thirdParamClass = ReflectionUtils.forName(thirdParamName);

                // The middle slot is Integer.TYPE, so the method must take a primitive int there;
                // a method taking Integer would not match.
                Class[] params = {firstParamClass, Integer.TYPE, thirdParamClass};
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
                            // After each miss the search moves one class up, so a method declared
                            // on an ancestor is still found.
                            cls = cls.getSuperclass();
                        }
                    }
                }
                m.setAccessible(true);
                cachedMethod = m;
            }
            // value is boxed to Integer in this array, and invoke unboxes it into the int
            // parameter.
            Object[] args = {source, value, extra};
            try {
                // invoke ignores the receiver for static methods, and this call depends on that.
                Object result = m.invoke(cls, args);
                return (InputImage)result;
            }
            catch(InvocationTargetException e) {
                throw e.getCause();
            }
        }
        catch(Throwable t) {
            // Lets checked throwables, including the unwrapped target exception, leave this method
            // without a throws clause.
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
