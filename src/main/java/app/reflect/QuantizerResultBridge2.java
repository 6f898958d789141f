/*
 * Calls an instance method on a supplied object with an int array and an int, and returns the
 * result as a QuantizerResult. The method is found by reflection on the first call. The class
 * name, the method name and the first parameter type come from StringResolver, the second
 * parameter is int, and the Method is cached in a static field. Exceptions, including those thrown
 * by the called method, leave unchanged through sneakyThrow.
 */
package app.reflect;

import com.google.android.material.color.utilities.QuantizerResult;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class QuantizerResultBridge2 {
  private static Class targetClass;
  private static Method targetMethod;

  public static QuantizerResult quantize(Object target,
      int[] pixels,
      int maxColors)
      throws ClassNotFoundException, IllegalAccessException {
    try {
      Class cls = targetClass;
      Method method = targetMethod;
      if (method == null) {
        String className = StringResolver.resolve("59410");
        String methodName = StringResolver.resolve("59411");
        Class loaded;
        try {
          loaded = ReflectionUtils.forName(className);
          targetClass = loaded;
          cls = loaded;
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }

        // This forName call sits outside the class-loading handler, so a missing parameter class
        // surfaces as ClassNotFoundException.
        Class[] parameterTypes = new Class[] {
            ReflectionUtils.forName(StringResolver.resolve("59412")),
            Integer.TYPE};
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

      Object pixelsArg = pixels;

      Object maxColorsArg = maxColors;

      Object result;
      try {
        // target is the receiver, so invoke requires it to be an instance of the class that
        // declares the method unless that method is static; pixels is passed as a single argument
        // element.
        result = method.invoke(target, new Object[] {pixelsArg, maxColorsArg});
      } catch (InvocationTargetException e) {
        throw e.getCause();
      }

      return (QuantizerResult) result;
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
