/*
 * Reflective getters that return a ColorStateList from a no-argument method on an object. Each of
 * the two public methods has its own pair of static cache fields and its own StringResolver keys,
 * so they resolve and cache independently. getColorStateList declares Throwable.
 * getColorStateList2 catches everything and rethrows it undeclared through rethrowUnchecked. Both
 * unwrap InvocationTargetException so the target's exception is what escapes.
 */
package app.reflect;

import android.content.res.ColorStateList;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ColorStateListAccessor {
    private static Class cachedClass = null;

    private static Method cachedMethod = null;

    public static ColorStateList getColorStateList(Object _this) throws Throwable {

            Class clazz = cachedClass;
            Method method = cachedMethod;

            // The cache check uses only cachedMethod; cachedClass is written during lookup but is
            // not needed once the Method is stored.
            if (method == null) {
                String className;

                className = StringResolver.resolve("58621");

                // The first time it's called
                String methodName;

                methodName = StringResolver.resolve("58622");

                try {
                    clazz = ReflectionUtils.forName(className);
                    cachedClass=clazz;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                Class[] aps = new Class[0];

                try {
                    // getMethod is tried first. Only when it reports NoSuchMethodException does
                    // the declared-method walk below run.
                    method = ReflectionUtils.getMethod(clazz, methodName, aps);
                } catch (NoSuchMethodException e) {
                    // Fall back to declared methods, walking up the class hierarchy
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(clazz, methodName, aps);
                            break;
                        } catch (NoSuchMethodException e2) {
                            clazz = clazz.getSuperclass();
                        }
                    }
                }

                method.setAccessible(true);
                cachedMethod=method;
            }

            try {
                // A target result of the wrong type fails here with ClassCastException, and a null
                // result passes through as null.
                return (ColorStateList) method.invoke(_this);
            } catch (InvocationTargetException ite) {
                throw ite.getCause();
            }

    }

    /**
     * targetClass and targetMethod cache the lookup for getColorStateList2 only, separate from
     * cachedClass and cachedMethod, because the two methods resolve different keys.
     */
    private static Class targetClass;

    private static Method targetMethod;

    /**
     * Invokes a no-argument method, resolved by name, on an object and returns its result as a
     * ColorStateList.
     * Declares no checked exceptions. Any failure escapes unchanged through rethrowUnchecked.
     */
    public static ColorStateList getColorStateList2(Object an_Object) {
        try {
            Class clazz;
            Method method;

            // The lookup runs only while targetMethod is null. If it throws, the outer catch
            // rethrows the failure and the next call retries from scratch.
            if (targetMethod == null) {
                final String className = StringResolver.resolve("60097");
                final String methodName = StringResolver.resolve("60098");
                // base
                try {
                    clazz = ReflectionUtils.forName(className);
                    targetClass = clazz;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // method
                final Class[] parameterTypes = new Class[0];
                try {
                    method = ReflectionUtils.getMethod(clazz, methodName, parameterTypes);
                } catch (NoSuchMethodException e) {
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(clazz, methodName, parameterTypes);
                            break;
                        } catch (NoSuchMethodException e2) {
                            // retry findDeclaredMethod to find inherited method;
                            clazz = clazz.getSuperclass();
                        }
                    }
                }
                method.setAccessible(true);
                targetMethod = method;
            }
            // Whether the lookup just ran or was skipped, the locals are reloaded from the static
            // fields, so both paths reach the invoke with the same values.
            clazz = targetClass;
            method = targetMethod;

            Object[] args = new Object[0];

            try {
                // The empty args array matches the zero parameter types used in the lookup.
                return (ColorStateList) method.invoke(an_Object, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable th) {
            // Every Throwable, checked or not, including errors from the lookup, leaves through
            // rethrowUnchecked, so the caller sees the original object while the signature stays
            // free of throws.
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is. The
        // RuntimeException return type exists only so callers can write "throw", and no value is
        // ever returned.
        throw (T) th;
    }
}
