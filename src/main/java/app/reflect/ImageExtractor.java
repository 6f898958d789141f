/*
 * Returns an android.media.Image by invoking, through reflection, a one-parameter method whose
 * class, name and parameter type come from StringResolver. The Method is resolved on the first
 * call and cached. Lookup uses getMethod first and falls back to findDeclaredMethod up the
 * superclass chain.
 */
package app.reflect;

import android.media.Image;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ImageExtractor {
    private static Class cachedClass;
    private static Method cachedMethod;
    public static Image getImage(Object source) throws Throwable {
        Class cls = ImageExtractor.cachedClass;
        Method m = ImageExtractor.cachedMethod;
        if(m == null) {
            String className = StringResolver.resolve("68603");
            String methodName = StringResolver.resolve("68604");
            try {
                cls = ReflectionUtils.forName(className);
                ImageExtractor.cachedClass = cls;
            } catch(ClassNotFoundException e) {
                String message = e.getMessage();
                // Rethrows the missing class as an Error that keeps only the message.
                throw new NoClassDefFoundError(message);
            }
            String paramClassName = StringResolver.resolve("68605");
            Class paramClass = ReflectionUtils.forName(paramClassName);

            Class[] params = {paramClass};
            try {
                m = ReflectionUtils.getMethod(cls, methodName, params);
            } catch(NoSuchMethodException e) {
                // Fall back to searching declared methods up the class hierarchy
                while(true) {
                    try {
                        m = ReflectionUtils.findDeclaredMethod(cls, methodName, params);
                        break;
                    } catch(NoSuchMethodException e1) {
                        // Moves the declared-method search to the parent class after each miss.
                        cls = cls.getSuperclass();
                    }
                }
            }
            m.setAccessible(true);
            ImageExtractor.cachedMethod = m;
        }

        Object[] args = {source};
        try {
            // The class object is passed as receiver, which invoke ignores only for a static
            // method.
            Object result = m.invoke(cls, args);
            return (Image)result;
        }
        catch(InvocationTargetException e) {
            // Callers receive the target's own exception, not InvocationTargetException.
            throw e.getCause();
        }
    }
}
