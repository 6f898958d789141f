package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Calls a no-argument boolean method on target by reflection; any failure, checked or not, leaves
 * undeclared through rethrowUnchecked.
 */
public class NoArgBoolCaller {
    public static boolean readFlag(Object target) {
        try {
            Method method = targetMethod;

            // The lookup runs only while targetMethod is empty; the Method found is cached.
            if (method == null) {
                String targetClassName  = StringResolver.resolve("61790");
                String targetMethodName = StringResolver.resolve("61791");
                try {
                    targetClass = ReflectionUtils.forName(targetClassName);
                } catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }

                Class[] paramTypes = new Class[]{};
                Class methodClass = targetClass;
                try {
                    // getMethod covers public methods, inherited ones included; the fallback tries
                    // each class from targetClass upward until one declares the method.
                    method = ReflectionUtils.getMethod(methodClass, targetMethodName, paramTypes);
                } catch (NoSuchMethodException ex) {
                    // Not public: look for a declared method up the class hierarchy.
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(methodClass, targetMethodName, paramTypes);
                            break;
                        } catch (NoSuchMethodException ex1) {
                            methodClass = methodClass.getSuperclass();
                        }
                    }
                }
                // Required so a non-public method can be invoked.
                method.setAccessible(true);

                targetMethod = method;
            }

            Object[] args = new Object[]{};

            Object result;
            try {
                result = method.invoke(target, args);
            } catch (InvocationTargetException ex) {
                // The target's own exception is rethrown, not its reflective wrapper.
                throw ex.getCause();
            }
            return ((Boolean) result).booleanValue();
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    // Throws any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends java.lang.Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T { throw (T) throwable; }


    private static Class targetClass;
    private static Method targetMethod;
}
