/*
 * Calls a method on target that takes a double and two further parameters, using reflection, and
 * returns its int result. The class, the method and the two non-primitive parameter types are
 * named through StringResolver. The method is looked up once with findDeclaredMethod on the loaded
 * class, with no superclass loop, and the accessible Method is cached in a static field.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveIntCallWithDoubleArrays {
    private static Class targetClass;
    private static Method targetMethod;

    public static int invokeInt(Object target, double value, double[] xs, double[] ys) {
        try {
            Class targetClass = ReflectiveIntCallWithDoubleArrays.targetClass;
            Method targetMethod = ReflectiveIntCallWithDoubleArrays.targetMethod;
            if (targetMethod == null) {
                String className = StringResolver.resolve("41496");
                String methodName = StringResolver.resolve("41497");
                try {
                    // The chained assignment sets the local and the static field together.
                    targetClass = ReflectiveIntCallWithDoubleArrays.targetClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException notFound) {
                    String message = notFound.getMessage();
                    throw new NoClassDefFoundError(message);
                }
                targetMethod = ReflectionUtils.findDeclaredMethod(targetClass, methodName, double.class, ReflectionUtils.forName(StringResolver.resolve("41498")), ReflectionUtils.forName(StringResolver.resolve("41499")));
                targetMethod.setAccessible(true);
                ReflectiveIntCallWithDoubleArrays.targetMethod = targetMethod;
            }
            // value is boxed to Double and unboxed by invoke to match double.class; xs and ys pass
            // as whole objects.
            Object[] args = new Object[] { value, xs, ys };
            Object result;
            try {
                result = targetMethod.invoke(target, args);
            } catch (InvocationTargetException ite) {
                throw ite.getCause();
            }
            return (Integer) result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
