/*
 * Calls a two-argument method found by reflection and returns its result as an
 * AnimatableTransform. The class name, method name and parameter types come from StringResolver on
 * the first call; the Method is then cached in a static field so later calls go straight to
 * invoke. Both arguments are passed as method arguments, with the Class object as receiver, which
 * Method.invoke ignores for a static method.
 */
package app.reflect;

import com.airbnb.lottie.model.animatable.AnimatableTransform;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveAnimatableTransformCall2 {
    private static Class targetClass;
    /**
     * Null until a lookup succeeds, so a failed lookup is retried on the next call.
     */
    private static Method targetMethod;

    public static AnimatableTransform invokeAnimatableTransform(Object target, Object arg) {
        try {
            Class targetClass = ReflectiveAnimatableTransformCall2.targetClass;
            Method targetMethod = ReflectiveAnimatableTransformCall2.targetMethod;
            if (targetMethod == null) {
                String className = StringResolver.resolve("41287");
                String methodName = StringResolver.resolve("41288");
                try {
                    targetClass = ReflectionUtils.forName(className);
                    ReflectiveAnimatableTransformCall2.targetClass = targetClass;
                } catch (ClassNotFoundException notFound) {
                    String message = notFound.getMessage();
                    throw new NoClassDefFoundError(message);
                }
                Class<?>[] paramTypes = new Class<?>[] { ReflectionUtils.forName(StringResolver.resolve("41289")), ReflectionUtils.forName(StringResolver.resolve("41290")) };
                try {
                    targetMethod = ReflectionUtils.getMethod(targetClass, methodName, paramTypes);
                } catch (NoSuchMethodException noSuchMethod) {
                    // Climbs getSuperclass from the loaded class until findDeclaredMethod matches;
                    // the static targetClass keeps the first loaded class, not the one where the
                    // match was found.
                    while (true) {
                        try {
                            targetMethod = ReflectionUtils.findDeclaredMethod(targetClass, methodName, paramTypes);
                            break;
                        } catch (NoSuchMethodException noSuchMethod2) {
                            // ignore and continue searching superclass
                            targetClass = targetClass.getSuperclass();
                        }
                    }
                }
                // Set before caching, so a cached Method has always had setAccessible(true)
                // applied.
                targetMethod.setAccessible(true);
                ReflectiveAnimatableTransformCall2.targetMethod = targetMethod;
            }
            Object[] args = new Object[] { target, arg };
            Object result;
            try {
                result = targetMethod.invoke(targetClass, args);
            } catch (InvocationTargetException ite) {
                // Callers get the method's own exception rather than the reflective wrapper.
                throw ite.getCause();
            }
            return (AnimatableTransform) result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The RuntimeException return type only lets callers write throw rethrow(...) so the
        // compiler treats that path as ended.
        throw (T) thrown;
    }
}
