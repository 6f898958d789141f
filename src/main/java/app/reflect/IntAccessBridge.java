/*
 * Calls a method that takes one int on a given receiver and returns its int result, finding the
 * method by reflection on first use. Class and method names come from StringResolver. The class
 * and Method are cached in static fields, so later calls skip the lookup. Exceptions propagate
 * directly, since getInt declares Throwable.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IntAccessBridge {
  private static Class targetClass;
  private static Method targetMethod;

  public static int getInt(Object target, int argument)
      throws Throwable {
    Class cls = targetClass;
    Method method = targetMethod;
    if (method == null) {
      String className = StringResolver.resolve("59706");
      String methodName = StringResolver.resolve("59707");
      Class loaded;
      try {
        loaded = ReflectionUtils.forName(className);
        targetClass = loaded;
        cls = loaded;
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }

      Class[] parameterTypes = new Class[] { Integer.TYPE};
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
      // Cached only after setAccessible, so later calls never get a Method that is not yet
      // accessible.
      targetMethod = method;
    }

    Object receiver = target;

    Object argumentValue = argument;

    Object result;
    try {
      // target is the receiver; if the method found is static, invoke ignores it.
      result = method.invoke(receiver, new Object[] {argumentValue});
    } catch (InvocationTargetException e) {
      throw e.getCause();
    }

    return (Integer) result;
  }
}
