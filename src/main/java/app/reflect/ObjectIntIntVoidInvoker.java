/*
 * Calls a method, located by two names from StringResolver, that takes an object followed by two
 * ints and returns nothing, on the given target. The first call loads the target class and the
 * first parameter's class by their resolved names. It then finds the method through getMethod or
 * by searching declared methods up the superclass chain, makes it accessible and caches it. Later
 * calls only build the argument array and invoke. Every failure is rethrown unchanged but
 * undeclared through rethrowUnchecked.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ObjectIntIntVoidInvoker {
    public static void applyObjectAndInts(Object target, Object argument, int first, int second) {
        try {
            Method method = targetMethod;

            if (method == null) {
                String targetClassName  = StringResolver.resolve("62056");
                String targetMethodName = StringResolver.resolve("62057");
                try {
                    targetClass = ReflectionUtils.forName(targetClassName);
                } catch (ClassNotFoundException e) {
                    // A missing target class becomes an Error with the original message.
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // A missing parameter-type class is not converted; its ClassNotFoundException
                // reaches the outer catch and is rethrown unchanged. The match needs exactly this
                // class followed by two primitive ints.
                Class[] paramTypes = new Class[]{ReflectionUtils.forName(StringResolver.resolve("62058")), int.class, int.class};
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
                            // A miss moves the search to the superclass before retrying.
                            methodClass = methodClass.getSuperclass();
                        }
                    }
                }
                // Without this, invoke would throw IllegalAccessException for a method found as
                // non-public.
                method.setAccessible(true);

                targetMethod = method;
            }

            // The ints are boxed and unboxed again by invoke, so applyObjectAndInts(t, a, 2, 5)
            // passes a, 2, 5 in that order; argument must be null or an instance of the loaded
            // parameter type.
            Object[] args = new Object[]{argument, Integer.valueOf(first), Integer.valueOf(second)};

            try {
                method.invoke(target, args);
            } catch (InvocationTargetException e) {
                // The caller sees the called method's own exception, not the reflection wrapper.
                throw e.getCause();
            }
        } catch (Throwable throwable) {
            // The helper never returns; its return type only lets the call follow throw, so this
            // branch counts as ending.
            throw rethrowUnchecked(throwable);
        }
    }

    // Throws any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends java.lang.Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T { throw (T) throwable; }


    private static Class targetClass;
    /**
     * The check and the store of this field are not synchronized, so concurrent first calls may
     * each resolve it.
     */
    private static Method targetMethod;
}
