/*
 * Reads a float by calling a method found by reflection with one object argument; the class, the
 * method name and the parameter type are all resolved through StringResolver. The first call
 * caches the Method, and later calls go straight to invoke. Every failure leaves through
 * sneakyThrow, so a checked exception reaches the caller unchanged, even one that is not on the
 * declared throws list.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class FloatAccessBridge {
  private static Class targetClass;
  private static Method targetMethod;

  public static float getFloat(Object source)
      throws ClassNotFoundException, IllegalAccessException {
    try {
      Class cls = targetClass;
      Method method = targetMethod;
      if (method == null) {
        String className = StringResolver.resolve("40316");
        String methodName = StringResolver.resolve("40317");
        Class loaded;
        try {
          loaded = ReflectionUtils.forName(className);
          targetClass = loaded;
          cls = loaded;
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }

        // The parameter class is loaded outside the handler above, so a missing parameter class
        // reaches the caller as ClassNotFoundException, not NoClassDefFoundError.
        Class[] parameterTypes = new Class[] {ReflectionUtils.forName(StringResolver.resolve("40318"))};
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

      Object sourceArg = source;

      Object result;
      try {
        // source is the single argument, not the receiver; the Class object is passed as the
        // receiver, which invoke ignores for a static method.
        result = method.invoke(cls, new Object[] {sourceArg});
      } catch (InvocationTargetException e) {
        throw e.getCause();
      }

      // Unboxes the Float that invoke returns for a float-returning method.
      return ((Float) result).floatValue();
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
