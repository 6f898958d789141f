/*
 * Passes a boolean to a target object by reflectively calling a method that takes one boolean. Two
 * variants keep separate caches: invokeBooleanSetter uses targetMethod and targetClass and
 * searches only methods declared on the loaded class, while applyBoolean uses m and ic and other
 * StringResolver keys, and tries getMethod before walking superclasses. Each variant resolves on
 * its first successful call, makes the method accessible and stores it; afterwards it only
 * invokes. The two variants never share state.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BooleanSetterBridge {
    /**
     * Cache for invokeBooleanSetter only; null until its lookup succeeds.
     */
    private static Method targetMethod;
    private static Class targetClass;

    public static void invokeBooleanSetter(final Object target, final boolean flag) throws IllegalAccessException, NoSuchMethodException {
        try {
            final Class clazz = BooleanSetterBridge.targetClass;
            Method targetMethod;
            // Resolution repeats on every call until a method has been stored.
            if ((targetMethod = BooleanSetterBridge.targetMethod) == null) {
                final String className = StringResolver.resolve("40425");
                final String methodName = StringResolver.resolve("40426");
                final Class resolvedClass;
                try {
                    resolvedClass = ReflectionUtils.forName(className);
                    BooleanSetterBridge.targetClass = resolvedClass;
                }
                catch (ClassNotFoundException ex) {
                    // A missing class becomes an unchecked error that carries the original
                    // message.
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                (targetMethod = ReflectionUtils.findDeclaredMethod(resolvedClass, methodName, Boolean.TYPE)).setAccessible(true);
                // The lookup above checks only the loaded class for a single boolean parameter,
                // with no superclass walk; if it throws, the cache stays empty.
                BooleanSetterBridge.targetMethod = targetMethod;
            }
            // flag is boxed to Boolean here, and invoke unboxes it to fit the primitive parameter.
            final Object[] args = { flag };
            try {
                targetMethod.invoke(target, args);
            }
            catch (InvocationTargetException ex) {
                // Hands the target method's own exception to the catch below.
                throw ex.getCause();
            }
        }
        catch (Throwable t) {
            // Every failure, including the declared checked types, leaves through rethrow without
            // wrapping.
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The generic cast lets a checked throwable pass as if unchecked; this line always throws.
        throw (T) thrown;
    }

    /**
     * Cache for applyBoolean, independent of targetMethod.
     */
    private static Method m;
    /**
     * Holds the class that was loaded by name, not the superclass where the method was eventually
     * found.
     */
    private static Class ic;

    /**
     *set value
     *@param instance target object
     *@param arg0 set Boolean
     */
    public static void applyBoolean(Object instance, boolean arg0) throws Throwable {
        Method mc = m;
        Class cc = ic;
        // Resolution runs only while the cache is null, so a failure on one call means a full
        // retry on the next.
        if (mc == null) {
            String className = StringResolver.resolve("63939");
            String mName = StringResolver.resolve("63940");
            try {
                // Sets the static field and the local together; ic is stored even if the method
                // lookup below fails.
                ic = cc = ReflectionUtils.forName(className);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            Class[] params = new Class[]{boolean.class};
            try {
                mc = ReflectionUtils.getMethod(cc, mName, params);
            } catch (NoSuchMethodException e) {
                // Each miss moves cc one superclass up; the first class that declares the
                // one-boolean method ends the loop.
                while (true) {
                    try {
                        mc = ReflectionUtils.findDeclaredMethod(cc, mName, params);
                        break;
                    } catch (NoSuchMethodException e2) {
                        cc = cc.getSuperclass();
                    }
                }
            }
            // Made accessible before it is published in m, so later calls can invoke it directly.
            mc.setAccessible(true);
            m = mc;
        }
        Object[] args = new Object[]{arg0};
        try {
            mc.invoke(instance, args);
        } catch (InvocationTargetException e) {
            // This method declares Throwable, so the cause is thrown as is, with no rethrow helper
            // needed.
            throw e.getCause();
        }

    }
}
