/*
 * Calls a method found by reflection with two int arrays and an int count, and returns its result
 * as a Map. The class name, the method name and the two array parameter types are names resolved
 * through StringResolver, and the Method is cached after the first successful lookup. The Class
 * object is passed as the receiver, which Method.invoke ignores when the method is static.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class QuantizeMapBridge {
  private static Class targetClass;
  private static Method targetMethod;

  public static Map quantizeToMap(int[] first, int[] second, int count)
      throws Throwable {
    Class cls = targetClass;
    Method method = targetMethod;
    if (method == null) {
      String className = StringResolver.resolve("59236");
      String methodName = StringResolver.resolve("59237");
      Class loaded;
      try {
        loaded = ReflectionUtils.forName(className);
        targetClass = loaded;
        cls = loaded;
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }

      // The parameter order must match the invoke arguments below: first, then second, then count.
      Class[] parameterTypes = new Class[] {
          ReflectionUtils.forName(StringResolver.resolve("59238")),
          ReflectionUtils.forName(StringResolver.resolve("59239")),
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

    // Each int[] goes in as one Object element, so invoke does not spread the array across the
    // parameters.
    Object firstArg = first;

    Object secondArg = second;

    Object countArg = count;

    Object result;
    try {
      result = method.invoke(cls, new Object[] {firstArg, secondArg, countArg});
    } catch (InvocationTargetException e) {
      throw e.getCause();
    }

    return (Map) result;
  }
}
