package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Invokes a method taking an object and a primitive float by reflection, resolved once and then
 * cached.
 */
public class FloatSetterBridge {
    private static Method targetMethod;
    private static Class targetClass;

    public static void invokeFloatSetter(final Object target, final Object firstArg, final float value) throws Throwable {
        final Class clazz = FloatSetterBridge.targetClass;
        Method targetMethod;
        if ((targetMethod = FloatSetterBridge.targetMethod) == null) {
            final String className = StringResolver.resolve("40242");
            final String methodName = StringResolver.resolve("40243");
            Class resolvedClass;
            try {
                resolvedClass = ReflectionUtils.forName(className);
                FloatSetterBridge.targetClass = resolvedClass;
            }
            catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            // Float.TYPE matches only a primitive float parameter; a method taking Float would not
            // be found.
            final Class[] paramTypes = { ReflectionUtils.forName(StringResolver.resolve("40244")), Float.TYPE };
            try {
                // getMethod is tried first; the walk below runs only on NoSuchMethodException.
                targetMethod = ReflectionUtils.getMethod(resolvedClass, methodName, paramTypes);
            }
            catch (NoSuchMethodException ex) {
                // Walk up the hierarchy until a declared method matches
                Class superclass = resolvedClass;
                while (true) {
                    try {
                        targetMethod = ReflectionUtils.findDeclaredMethod(superclass, methodName, paramTypes);
                    }
                    catch (NoSuchMethodException notDeclared) {
                        // Moves to the parent and retries, so the nearest declaring class wins.
                        superclass = superclass.getSuperclass();
                        continue;
                    }
                    break;
                }
            }
            targetMethod.setAccessible(true);
            FloatSetterBridge.targetMethod = targetMethod;
        }
        // value is boxed to Float here, and invoke unboxes it for the call.
        final Object[] args = { firstArg, value };
        try {
            targetMethod.invoke(target, args);
        }
        catch (InvocationTargetException ex) {
            // Rethrows the invoked method's own exception.
            throw ex.getCause();
        }
    }
}
