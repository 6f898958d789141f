/*
 * Calls a method found by reflection with three int values and returns its int result. The class
 * and method names come from StringResolver. The first call loads the class, finds a method with
 * parameters (int, int, int), makes it accessible and caches it, and later calls reuse the cached
 * Method. Every Throwable, including an exception thrown inside the called method, leaves
 * combineRgb through sneakyThrow without being wrapped.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ColorPackBridge {
  private static Class targetClass;
  /**
   * Set only once lookup has fully succeeded, so a failed first attempt makes the next call repeat
   * the whole search.
   */
  private static Method targetMethod;

  public static int combineRgb(int red, int green, int blue)
      throws IllegalAccessException {
    try {
      Class cls = targetClass;
      Method method = targetMethod;
      if (method == null) {
        String className = StringResolver.resolve("59340");
        String methodName = StringResolver.resolve("59341");
        Class loaded;
        try {
          loaded = ReflectionUtils.forName(className);
          targetClass = loaded;
          cls = loaded;
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }

        Class[] parameterTypes = new Class[] { Integer.TYPE, Integer.TYPE, Integer.TYPE};
        try {
          method = ReflectionUtils.getMethod(cls, methodName, parameterTypes);
        } catch (NoSuchMethodException e) {
          // Fall back to declared methods, walking up the class hierarchy
          while (true) {
            try {
              method = ReflectionUtils.getDeclaredMethod(cls, methodName, parameterTypes);
              break;
            } catch (NoSuchMethodException e1) {
              cls = cls.getSuperclass();
            }
          }
        }
        method.setAccessible(true);
        targetMethod = method;
      }

      // Autoboxed to Integer here; invoke unboxes it again for the int parameter.
      Object redArg = red;

      Object greenArg = green;

      Object blueArg = blue;

      Object result;
      try {
        // The Class object is passed as the receiver, which Method.invoke ignores when the method
        // is static.
        result = method.invoke(cls, new Object[] {redArg, greenArg, blueArg});
      } catch (InvocationTargetException e) {
        throw e.getCause();
      }

      return (Integer) result;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows any throwable without having to declare it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
