/*
 * Holds two independent reflective int readers, each with its own cached class and Method. Both
 * call a no-argument method named by StringResolver keys on the given object and unbox the Integer
 * result. readInt looks the method up publicly first and then through declared methods up the
 * superclass chain, while readValue uses only a declared-method lookup on one class. readInt hides
 * checked exceptions through rethrow$, whereas readValue declares Throwable and lets them
 * propagate directly.
 */
package app.reflect;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class IntValueReader
{
  private static Class targetClass;
  private static Method targetMethod;

  public static int readInt(Object instance) throws IllegalAccessException {
    try {
      Class<?> cls = targetClass;
      Method method = targetMethod;
      if (method == null) {
        String className = StringResolver.resolve("39854");
        String methodName = StringResolver.resolve("39855");
        Class<?> actualClass = null;
        try { actualClass = ReflectionUtils.forName(className); targetClass = actualClass; }
        catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
        Class[] paramTypes = new Class[0];
        try {
          method = ReflectionUtils.getMethod(actualClass, methodName, paramTypes);
        } catch (NoSuchMethodException e) {
          // Fall back to declared methods, walking up the class hierarchy
          while (true) {
            try { method = ReflectionUtils.findDeclaredMethod(actualClass, methodName, paramTypes); break; }
            catch (NoSuchMethodException ignored) { actualClass = actualClass.getSuperclass(); }
          }
        }
        method.setAccessible(true);
        targetMethod = method;
      }
      Object[] params = new Object[0];
      try { return ((Integer)method.invoke(instance, params)).intValue(); }
      catch (InvocationTargetException e) { throw e.getCause(); }
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }

    /**
     * Cache for readValue, separate from targetClass and targetMethod so the two methods can
     * target different classes and methods.
     */
    private static Class targetClass2;

    private static Method targetMethod2;

    public static int readValue(Object an_Object) throws Throwable {
        Class clazz;
        Method method;

        if (targetMethod2 == null) {
            final String className = StringResolver.resolve("59918");
            final String methodName = StringResolver.resolve("59919");
            // base
            try {
                // The loaded class goes into the static first and then into the local; because the
                // catch branch always throws, clazz is definitely assigned when the method lookup
                // runs.
                targetClass2 = ReflectionUtils.forName(className);
                clazz = targetClass2;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }

            // method
            method = ReflectionUtils.findDeclaredMethod(clazz, methodName);
            method.setAccessible(true);
            targetMethod2 = method;
        }
        clazz = targetClass2;
        method = targetMethod2;

        Object[] args = new Object[0];

        try {
            // The return relies on auto-unboxing of the Integer; a null result would throw
            // NullPointerException.
            return (Integer) method.invoke(an_Object, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
