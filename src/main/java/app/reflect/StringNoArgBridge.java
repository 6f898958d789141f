/*
 * Calls a no-argument method on an instance and returns the String it gives. While nothing is
 * cached, the class and method name are read from StringResolver and a public lookup is tried. On
 * failure, declared methods are searched from the class up through its superclasses, and the
 * Method is cached afterwards.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class StringNoArgBridge {
  private static Class resolvedClass;
  private static Method cachedMethod;

  /**
   * Any throwable, checked or not, can leave this method through rethrow, not just the declared
   * IllegalAccessException.
   */
  public static String invokeForString(Object instance) throws IllegalAccessException {
    try {
      Object result;
      Class cls = resolvedClass;
      Method method = cachedMethod;
      if (method == null) {
        String className = StringResolver.resolve("69185");
        String methodName = StringResolver.resolve("69186");
        try {
          cls = ReflectionUtils.forName(className);
          resolvedClass = cls;
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
        Class[] argClsArr = new Class[]{};
        try {
          method = ReflectionUtils.getMethod(cls, methodName, argClsArr);
        } catch (NoSuchMethodException e1) {
          // Walk up the hierarchy until the declared method is found
          while (true) {
            try {
              method = ReflectionUtils.findDeclaredMethod(cls, methodName, argClsArr);
              break;
            } catch (NoSuchMethodException e) {
              cls = cls.getSuperclass();
            }
          }
        }
        method.setAccessible(true);
        cachedMethod = method;
      }
      try {
        result = method.invoke(instance);
      } catch (InvocationTargetException e) {
        throw e.getCause();
      }
      // A non-String result fails here with ClassCastException, which reaches the caller through
      // rethrow.
      return (String) result;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Throws any throwable without the caller having to declare it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
