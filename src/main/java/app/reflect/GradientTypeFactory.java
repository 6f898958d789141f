/*
 * Creates a GradientType by calling a declared constructor that takes one object, whose type is
 * named through StringResolver, and one int. The resolved constructor is stored on the first call
 * and reused afterwards. Any failure is rethrown unchanged through sneakyThrow, so the method
 * declares no checked exceptions yet can still throw them.
 */
package app.reflect;

import com.airbnb.lottie.model.content.GradientType;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class GradientTypeFactory {


    private static Class cachedClass;
    private static Constructor cachedConstructor;

    public static GradientType createGradientType(Object model, int id) {
        try {
            Class localKeyframeContainerClass = cachedClass;
            Constructor localKeyframeContainerConstructor = cachedConstructor;
            Throwable throwable = null;

            if (localKeyframeContainerConstructor == null) {
                String className = StringResolver.resolve("40302");
                try {
                    localKeyframeContainerClass = cachedClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                String cName1 = StringResolver.resolve("40303");
                // int.class matches only a primitive int parameter, not Integer. The first
                // parameter's type comes from the name resolved just above.
                localKeyframeContainerConstructor = localKeyframeContainerClass.getDeclaredConstructor(ReflectionUtils.forName(cName1), int.class);
                localKeyframeContainerConstructor.setAccessible(true);
                cachedConstructor = localKeyframeContainerConstructor;
            }
            // id is boxed to an Integer here and newInstance unboxes it for the int parameter; for
            // example, id 2 travels as Integer 2 and arrives as 2.
            Object[] args = new Object[]{model, id};
            try {
                Object result = localKeyframeContainerConstructor.newInstance(args);
                return (GradientType) result;
            } catch (InvocationTargetException e) {
                // Keeps the constructor's own exception so it replaces the reflection wrapper.
                throwable = e.getCause();
            }
            throw throwable;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable is thrown unchanged even if it is checked.
        throw (T) thrown;
    }
}
