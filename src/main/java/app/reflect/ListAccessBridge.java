/*
 * Invokes, on a supplied receiver, a method taking one int and returns its result as a List. The
 * first call loads the class named by StringResolver and finds the method through
 * ReflectionUtils.getMethod, or else through declared methods up the superclass chain, then caches
 * it. Every Throwable, including the NoClassDefFoundError made for a missing class, is rethrown by
 * sneakyThrow untouched.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ListAccessBridge {
  private static Class targetClass;
  /**
   * Written only after lookup succeeds; while it is null, every call repeats the search, even if
   * targetClass is already set.
   */
  private static Method targetMethod;

  public static List getList(Object target, int argument)
      throws IllegalAccessException {
    try {
      Class cls = targetClass;
      Method method = targetMethod;
      if (method == null) {
        String className = StringResolver.resolve("59524");
        String methodName = StringResolver.resolve("59525");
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
        targetMethod = method;
      }

      Object receiver = target;

      Object argumentValue = argument;

      Object result;
      try {
        result = method.invoke(receiver, new Object[] {argumentValue});
      } catch (InvocationTargetException e) {
        throw e.getCause();
      }

      // This is a raw cast, so element types are not checked; a result that is not a List throws
      // ClassCastException, which also leaves through sneakyThrow.
      return (List) result;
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
