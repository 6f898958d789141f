package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Invokes a method taking a primitive boolean by reflection, resolved once and cached.
 */
public class BooleanSetterBridge {
    private static Method targetMethod;
    private static Class targetClass;

    /**
     * Any Throwable can escape through rethrow, not only the declared exceptions.
     */
    public static void invokeBooleanSetter(final Object target, final boolean flag) throws IllegalAccessException, NoSuchMethodException {
        try {
            final Class clazz = BooleanSetterBridge.targetClass;
            Method targetMethod;
            if ((targetMethod = BooleanSetterBridge.targetMethod) == null) {
                final String className = StringResolver.resolve("40425");
                final String methodName = StringResolver.resolve("40426");
                final Class resolvedClass;
                try {
                    resolvedClass = ReflectionUtils.forName(className);
                    BooleanSetterBridge.targetClass = resolvedClass;
                }
                catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                (targetMethod = ReflectionUtils.findDeclaredMethod(resolvedClass, methodName, Boolean.TYPE)).setAccessible(true);
                // Only a method declared directly in the resolved class, taking a primitive
                // boolean, is found; inherited ones are not searched.
                BooleanSetterBridge.targetMethod = targetMethod;
            }
            // flag is boxed here and unboxed by invoke.
            final Object[] args = { flag };
            try {
                targetMethod.invoke(target, args);
            }
            catch (InvocationTargetException ex) {
                throw ex.getCause();
            }
        }
        catch (Throwable t) {
            // Failures leave unchanged.
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so checked exceptions pass
        // undeclared; this never returns.
        throw (T) thrown;
    }
}
