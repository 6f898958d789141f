/*
 * Reads int values from objects by calling no-argument methods found through reflection, in two
 * independent pairs. readInt uses targetClass and targetMethod with one pair of StringResolver
 * keys, and readInt2 uses cachedClass and cachedMethod with another. On its first call each method
 * resolves its names and tries the public lookup before searching declared methods up the
 * superclass chain. It then caches the Method and invokes it. The Integer result is unboxed, and
 * every failure is rethrown unchecked.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IntReaderA {
    private static Class targetClass;
    private static Method targetMethod;

    public static int readInt(Object obj) throws IllegalAccessException {
        try {
            Class cls = targetClass;
            Method method = targetMethod;
            // Lookup happens only while targetMethod is null. A successful first call fixes the
            // method for every later call.
            if (method == null) {
                String className = StringResolver.resolve("67439");
                String methodName = StringResolver.resolve("67440");
                try {
                    targetClass = ReflectionUtils.forName(className);
                    cls = targetClass;
                } catch (ClassNotFoundException ex) {
                    // A missing class is reported as NoClassDefFoundError with the original
                    // message.
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                try {
                    method = ReflectionUtils.getMethod(cls, methodName, new Class[0]);
                } catch (NoSuchMethodException ex1) {
                    // walk up the class hierarchy until the declared method is found
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(cls, methodName, new Class[0]);
                            break;
                        } catch (NoSuchMethodException ex2) {
                            cls = cls.getSuperclass();
                        }
                    }
                }
                // Lets a non-public method returned by the declared search be invoked without
                // IllegalAccessException.
                method.setAccessible(true);
                targetMethod = method;
            }
            try {
                // The target must return an Integer. A null result throws NullPointerException on
                // unboxing, and another type throws ClassCastException; both are rethrown as they
                // are.
                return ((Integer) method.invoke(obj)).intValue();
            } catch (InvocationTargetException e) {
                // The target's own exception is thrown instead of the reflection wrapper.
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T resolves to RuntimeException at the call site and the cast is erased, so the original
        // throwable escapes unchanged.
        throw (T) thrown;
    }

    /**
     * These are kept apart from targetClass and targetMethod, so each reader caches its own method
     * without overwriting the other.
     */
    private static Class cachedClass;
    private static Method cachedMethod;

    /**
     * This method declares no checked exception, yet sneakyThrow can still carry one out to the
     * caller.
     */
    public static int readInt2(Object target) {
        try {
            Class cls = IntReaderA.cachedClass;
            Method m = IntReaderA.cachedMethod;
            // Only cachedMethod gates the lookup. cachedClass is written on the way but is not
            // what decides whether resolution repeats.
            if(m == null) {
                String className = StringResolver.resolve("68649");
                String methodName = StringResolver.resolve("68650");
                try {
                    cls = ReflectionUtils.forName(className);
                    IntReaderA.cachedClass = cls;
                }
                catch(ClassNotFoundException e) {
                    String message = e.getMessage();
                    throw new NoClassDefFoundError(message);
                }
                // One empty parameter array serves both lookups, so only a method taking no
                // arguments matches.
                Class[] params = new Class[0];
                try {
                    m = ReflectionUtils.getMethod(cls, methodName, params);
                }
                catch(NoSuchMethodException e) {
                    // Fall back to searching declared methods up the class hierarchy
                    while(true) {
                        try {
                            m = ReflectionUtils.findDeclaredMethod(cls, methodName, params);
                            break;
                        }
                        catch(NoSuchMethodException e1) {
                            cls = cls.getSuperclass();
                        }
                    }
                }
                // Without this, a private or package-private method found by the fallback could
                // not be invoked.
                m.setAccessible(true);
                IntReaderA.cachedMethod = m;
            }
            // This empty argument list matches the zero parameters the lookup required.
            Object[] args = new Object[0];
            try {
                Object result = m.invoke(target, args);
                return ((Integer)result).intValue();
            }
            catch(InvocationTargetException e) {
                // The target method's own exception is thrown rather than the
                // InvocationTargetException around it.
                throw e.getCause();
            }
        }
        catch(Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // The declared RuntimeException return type lets the call site write throw sneakyThrow(t),
        // so the compiler sees that branch end.
        throw (T) t;
    }
}
