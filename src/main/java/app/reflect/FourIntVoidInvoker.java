/*
 * Calls one method, located by two names from StringResolver, that takes four ints and returns
 * nothing, on the object the caller passes in. The first call loads the class, finds the method,
 * makes it accessible and caches it in a static field. Later calls skip the lookup and only box
 * the arguments and invoke. Exceptions from the called method and from the lookup reach the caller
 * unchanged, and the method declares none of them because rethrowUnchecked hides the checked ones.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class FourIntVoidInvoker {
    public static void applyFourInts(Object target, int first, int second, int third, int fourth) {
        try {
            // The static field is read once into a local, so the rest of this call uses a single
            // Method even if another thread writes the field meanwhile.
            Method method = targetMethod;

            if (method == null) {
                String targetClassName  = StringResolver.resolve("61952");
                String targetMethodName = StringResolver.resolve("61953");
                try {
                    targetClass = ReflectionUtils.forName(targetClassName);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // Only a method with exactly four primitive int parameters matches, so an overload
                // taking Integer or long is not found.
                Class[] paramTypes = new Class[]{int.class, int.class, int.class, int.class};
                Class methodClass = targetClass;
                try {
                    method = ReflectionUtils.getMethod(methodClass, targetMethodName, paramTypes);
                } catch (NoSuchMethodException e) {
                    // Not public: look for a declared method up the class hierarchy.
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(methodClass, targetMethodName, paramTypes);
                            break;
                        } catch (NoSuchMethodException e1) {
                            // A miss moves the search one class up before retrying, so a method
                            // that only a superclass declares is still found.
                            methodClass = methodClass.getSuperclass();
                        }
                    }
                }
                // Without this, invoking a method found as non-public would throw
                // IllegalAccessException.
                method.setAccessible(true);

                targetMethod = method;
            }

            Object[] args = new Object[]{Integer.valueOf(first), Integer.valueOf(second), Integer.valueOf(third), Integer.valueOf(fourth)};

            try {
                method.invoke(target, args);
            } catch (InvocationTargetException e) {
                // The caller gets the called method's own exception rather than the reflection
                // wrapper.
                throw e.getCause();
            }
        } catch (Throwable throwable) {
            // The helper never returns; its RuntimeException return type only lets the call follow
            // throw, so the compiler treats this branch as ending.
            throw rethrowUnchecked(throwable);
        }
    }

    // Throws any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends java.lang.Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T { throw (T) throwable; }


    private static Class targetClass;
    /**
     * This field is null until a lookup succeeds, and every later call reuses it; the check and
     * the store are not synchronized, so concurrent first calls may each do the lookup.
     */
    private static Method targetMethod;
}
