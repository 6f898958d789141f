/*
 * Reads a boolean from a caller-supplied object by calling a no-argument method found by name at
 * run time. The class holds two independent entry points, invokeNoArgBool and readFlag, and each
 * resolves its own class and method from different string ids and caches them in its own pair of
 * static fields. Both look first among public methods, then among declared methods up the
 * superclass chain, make the method accessible and unwrap exceptions thrown by the target.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Reflectively calls a no-argument instance method that returns a boolean.
 * The target class and method are resolved on first use and cached.
 */
public class NoArgBoolCaller {

    /**
     * State for invokeNoArgBool only; readFlag keeps its own cache in targetClass and
     * targetMethod.
     */
    private static Class cachedClass;
    private static Method cachedMethod;

    public static boolean invokeNoArgBool(Object obj) {
        try {
            Class<?> cls = cachedClass;
            Method method = cachedMethod;
            if (method == null) {
                String klass = StringResolver.resolve("67716");
                String name = StringResolver.resolve("67717");
                try {
                    cls = ReflectionUtils.forName(klass);
                    cachedClass = cls;
                } catch (ClassNotFoundException ce) {
                    throw new NoClassDefFoundError(ce.getMessage());
                }
                Class<?>[] noArgs = new Class[0];
                try {
                    method = ReflectionUtils.getMethod(cls, name, noArgs);
                } catch (NoSuchMethodException e) {
                    // fall back to declared methods, walking up the superclass chain
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(cls, name, noArgs);
                            break;
                        } catch (NoSuchMethodException inner) {
                            cls = cls.getSuperclass();
                        }
                    }
                }
                method.setAccessible(true);
                cachedMethod = method;
            }
            try {
                // The Boolean returned by invoke is unboxed into the primitive result.
                return (boolean) method.invoke(obj, new Object[0]);
            } catch (InvocationTargetException ite) {
                throw ite.getCause();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Uses the same lookup-and-call scheme as invokeNoArgBool, but resolves from its own string
     * ids and caches separately, so the two methods can target different classes.
     */
    public static boolean readFlag(Object target) {
        try {
            Method method = targetMethod;

            if (method == null) {
                String targetClassName  = StringResolver.resolve("61790");
                String targetMethodName = StringResolver.resolve("61791");
                try {
                    // targetClass is written before the method is found; if the lookup later
                    // fails, the class stays stored while targetMethod stays null, so the next
                    // call repeats the lookup.
                    targetClass = ReflectionUtils.forName(targetClassName);
                } catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }

                Class[] paramTypes = new Class[]{};
                // The walk uses a local copy, so targetClass keeps the class named by the id.
                Class methodClass = targetClass;
                try {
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
                method.setAccessible(true);

                targetMethod = method;
            }

            Object[] args = new Object[]{};

            Object result;
            try {
                result = method.invoke(target, args);
            } catch (InvocationTargetException ex) {
                throw ex.getCause();
            }
            // The cast expects a Boolean, which invoke returns for a method declared as boolean.
            return ((Boolean) result).booleanValue();
        } catch (Throwable throwable) {
            // rethrowUnchecked never returns; the throw only marks the end of control flow.
            throw rethrowUnchecked(throwable);
        }
    }

    // Throws any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends java.lang.Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T { throw (T) throwable; }


    /**
     * Written and read only by readFlag.
     */
    private static Class targetClass;
    private static Method targetMethod;
}
