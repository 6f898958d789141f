/*
 * Calls a three-parameter method found by reflection, passing an object, an int and another
 * object, and discards its result. On the first call, invokeVoid resolves the class, method and
 * reference parameter type names through StringResolver. It locates the method with a public
 * lookup or a superclass walk, and caches the accessible Method in a static field. Exceptions from
 * the lookup or the call are rethrown unwrapped.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class VoidTripleInvoker5 {
    private static Class cachedClass;
    /**
     * Null until a lookup finishes; a failed attempt leaves it null so the next call starts over.
     */
    private static Method cachedMethod;

    public static void invokeVoid(Object instance, int i, Object arg) throws ClassNotFoundException, IllegalAccessException {
        try {
            Class obfuscatedClass = cachedClass;
            Method obfuscatedMethod = cachedMethod;
            if (obfuscatedMethod == null) {
                String className = StringResolver.resolve("45168");
                String methodName = StringResolver.resolve("45169");

                try {
                    obfuscatedClass = cachedClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException ex) {
                    String filteredMessage = ex.getMessage();
                    throw new NoClassDefFoundError(filteredMessage);
                }

                // The middle parameter is matched as primitive int through Integer.TYPE, so an
                // overload taking Integer would not match.
                Class[] parameterTypes = new Class[]{ReflectionUtils.forName(StringResolver.resolve("45170")), Integer.TYPE, ReflectionUtils.forName(StringResolver.resolve("45171"))};

                try {
                    obfuscatedMethod = ReflectionUtils.getMethod(obfuscatedClass, methodName, parameterTypes);
                } catch (NoSuchMethodException ex) {
                    while (true) {
                        try {
                            obfuscatedMethod = ReflectionUtils.findDeclaredMethod(obfuscatedClass, methodName, parameterTypes);
                            break;
                        } catch (NoSuchMethodException ex2) {
                            // Walks to the parent class and retries the declared-method search.
                            obfuscatedClass = obfuscatedClass.getSuperclass();
                        }
                    }
                }

                obfuscatedMethod.setAccessible(true);
                cachedMethod = obfuscatedMethod;
            }

            // i is boxed to Integer for the array, and Method.invoke unboxes it for the int
            // parameter.
            Object[] argumentsArray = new Object[]{instance, i, arg};

            try {
                // The Class is the receiver, which a static method ignores. Any return value is
                // dropped.
                obfuscatedMethod.invoke(obfuscatedClass, argumentsArray);
                return;
            } catch (InvocationTargetException ex) {
                // Surfaces the target's own exception instead of the reflection wrapper.
                throw ex.getCause();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
