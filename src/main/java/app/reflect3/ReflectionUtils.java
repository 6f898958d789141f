/*
 * Thin wrappers over Class.forName, getMethod and getDeclaredMethod that keep the JDK's checked
 * exceptions; findMethodByName and getDeclaredMethod both route through findDeclaredMethod.
 */
package app.reflect3;

import java.lang.reflect.Method;

/**
 * Class and method lookups shared by the reflective helpers in app.reflect. A missing class throws
 * ClassNotFoundException and a missing method NoSuchMethodException.
 */
public class ReflectionUtils {
    public static Class forName(String className) throws ClassNotFoundException {
        // The one-argument Class.forName initializes the class and loads it through the class
        // loader of ReflectionUtils itself.
        return Class.forName(className);
    }

    /**
     * Public methods only, inherited ones included.
     */
    public static Method getMethod(Class clazz, String name, Class... parameterTypes)
            throws NoSuchMethodException {
        return clazz.getMethod(name, parameterTypes);
    }

    /**
     * Any method declared on the class itself, whatever its access; superclasses are not searched.
     */
    public static Method findDeclaredMethod(Class clazz, String name, Class... parameterTypes)
            throws NoSuchMethodException {
        // A private method found here still needs setAccessible(true) before invoke; parameter
        // types must match exactly, so Integer.class does not find an int parameter.
        return clazz.getDeclaredMethod(name, parameterTypes);
    }

    public static Method getDeclaredMethod(Class clazz, String name, Class... parameterTypes)
            throws NoSuchMethodException {
        // Behaves exactly like findDeclaredMethod, so either name may be called.
        return findDeclaredMethod(clazz, name, parameterTypes);
    }

    /**
     * The method of that name taking no arguments, declared on the class itself.
     */
    public static Method findMethodByName(Class clazz, String name) throws NoSuchMethodException {
        // No parameter types are passed, so an overload of that name that takes arguments is never
        // matched and gives NoSuchMethodException.
        return findDeclaredMethod(clazz, name);
    }
}
