/*
 * Passes a float to a target object through reflection, in two independently cached variants.
 * invokeFloatSetter finds a two-parameter method whose first parameter type is itself loaded by
 * name and whose second is float, and passes an object plus the float. applyFloat finds a method
 * that takes only a float, under other StringResolver keys. Each variant resolves its class and
 * method on first use, tries getMethod before walking superclasses, makes the method accessible
 * and stores it in its own static field. Failures reach the caller through the declared Throwable,
 * and invocation exceptions are unwrapped.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class FloatSetterBridge {
    /**
     * Cache for invokeFloatSetter; independent of m, which applyFloat uses.
     */
    private static Method targetMethod;
    private static Class targetClass;

    public static void invokeFloatSetter(final Object target, final Object firstArg, final float value) throws Throwable {
        final Class clazz = FloatSetterBridge.targetClass;
        Method targetMethod;
        // As long as this is null, each call performs the full lookup again.
        if ((targetMethod = FloatSetterBridge.targetMethod) == null) {
            final String className = StringResolver.resolve("40242");
            final String methodName = StringResolver.resolve("40243");
            Class resolvedClass;
            try {
                resolvedClass = ReflectionUtils.forName(className);
                FloatSetterBridge.targetClass = resolvedClass;
            }
            catch (ClassNotFoundException ex) {
                // A missing class is reported as an unchecked error carrying the same message.
                throw new NoClassDefFoundError(ex.getMessage());
            }
            // The first parameter type is also loaded by name; a ClassNotFoundException here is
            // not converted and propagates as is.
            final Class[] paramTypes = { ReflectionUtils.forName(StringResolver.resolve("40244")), Float.TYPE };
            try {
                targetMethod = ReflectionUtils.getMethod(resolvedClass, methodName, paramTypes);
            }
            catch (NoSuchMethodException ex) {
                // Walk up the hierarchy until a declared method matches
                Class superclass = resolvedClass;
                // Tries each class from the loaded one upward until one declares the
                // object-plus-float method.
                while (true) {
                    try {
                        targetMethod = ReflectionUtils.findDeclaredMethod(superclass, methodName, paramTypes);
                    }
                    catch (NoSuchMethodException notDeclared) {
                        superclass = superclass.getSuperclass();
                        continue;
                    }
                    break;
                }
            }
            // Made accessible before caching, so later calls can reach a non-public method.
            targetMethod.setAccessible(true);
            FloatSetterBridge.targetMethod = targetMethod;
        }
        // firstArg must fit the first resolved parameter type or invoke throws
        // IllegalArgumentException; value is boxed here and unboxed back to float by invoke.
        final Object[] args = { firstArg, value };
        try {
            targetMethod.invoke(target, args);
        }
        catch (InvocationTargetException ex) {
            // Surfaces the exception thrown inside the target method itself.
            throw ex.getCause();
        }
    }

    /**
     * Separate cache for applyFloat; filled by its first successful lookup.
     */
    private static Method m;
    private static Class ic;

    /**
     * Bridge pattern.
     * Calls a one-float method on instance; the method is resolved once and cached in m, so the
     * class is fixed by the first successful lookup.
     */
    public static void applyFloat(Object instance, float arg0) throws Throwable {
        Method mc = m;
        Class cc = ic;
        // Lookup happens only while m is null, so failed attempts are retried on the next call.
        if (mc == null) {
            String className = StringResolver.resolve("63869");
            String mName = StringResolver.resolve("63870");
            try {
                // ic keeps the class loaded by name even when the loop below moves cc to a
                // superclass.
                ic = cc = ReflectionUtils.forName(className);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            Class[] params = new Class[]{float.class};
            try {
                mc = ReflectionUtils.getMethod(cc, mName, params);
            } catch (NoSuchMethodException e) {
                // Each miss moves cc one superclass up; the first class that declares the float
                // method ends the loop.
                while (true) {
                    try {
                        mc = ReflectionUtils.findDeclaredMethod(cc, mName, params);
                        break;
                    } catch (NoSuchMethodException ignore) {
                        cc = cc.getSuperclass();
                    }
                }
            }
            // Set before publishing in m so every later invoke can reach the method.
            mc.setAccessible(true);
            m = mc;
        }
        Object[] args = new Object[]{arg0};
        try {
            mc.invoke(instance, args);
        } catch (InvocationTargetException e) {
            // The target's own exception is thrown directly, since the method declares Throwable.
            throw e.getCause();
        }

    }
}
