/*
 * Builds a new instance of a class named through StringResolver by reflectively calling its
 * no-argument constructor. The constructor is found, made accessible and cached statically on the
 * first call. Unlike the other loaders, this method declares throws Throwable and has no rethrow
 * helper, so callers must handle every exception themselves.
 */
package app.reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class PerformanceTrackerLoader {
    private static Class loadedClass;
    private static Constructor cachedConstructor;

    public static com.airbnb.lottie.PerformanceTracker newPerformanceTracker() throws Throwable {
        Class clazz = loadedClass;
        Constructor constructor = cachedConstructor;
        
        // A lookup that throws leaves this null, so the next call repeats it.
        if (constructor == null) {
            String className = StringResolver.resolve("38102");
            try {
                clazz = loadedClass = ReflectionUtils.forName(className);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            
            constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            cachedConstructor = constructor;
        }
        
        try {
            return (com.airbnb.lottie.PerformanceTracker) constructor.newInstance();
        } catch (InvocationTargetException e) {
            // Because the method declares Throwable, the unwrapped cause can be thrown directly
            // without a helper.
            throw e.getCause(); // Re-throw the original exception
        }
    }
}
