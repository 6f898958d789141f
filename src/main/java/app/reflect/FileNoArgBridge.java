/*
 * Calls a one-parameter method that returns a File, using the class object as the receiver as for
 * a static method. While nothing is cached, it resolves the class and tries a public lookup. If
 * that fails it searches declared methods up the class chain, and the found Method is cached for
 * later calls.
 */
package app.reflect;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class FileNoArgBridge {
  private static Class resolvedClass;
  private static Method cachedMethod;

  /**
   * The parameter result first holds the argument passed to the target and is then overwritten
   * with the returned File.
   */
  public static File invokeForFile(Object result) {
    try {
      Class cls = resolvedClass;
      Method method = cachedMethod;
      if (method == null) {
        String className = StringResolver.resolve("69233");
        String methodName = StringResolver.resolve("69234");
        try {
          cls = resolvedClass = ReflectionUtils.forName(className);
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
        Class[] argClsArr = new Class[]{ReflectionUtils.forName(StringResolver.resolve("69235"))};
        try {
          method = ReflectionUtils.getMethod(cls, methodName, argClsArr);
        } catch (NoSuchMethodException e1) {
          // Walk up the hierarchy until the declared method is found
          while (true) {
            try {
              method = ReflectionUtils.findDeclaredMethod(cls, methodName, argClsArr);
              break;
            } catch (NoSuchMethodException e) {
              // Each failure moves one class up; the loop ends only when a lookup succeeds or
              // throws something other than NoSuchMethodException.
              cls = cls.getSuperclass();
            }
          }
        }
        method.setAccessible(true);
        cachedMethod = method;
      }
      try {
        // Static target: the class object is passed as the receiver
        result = (File) method.invoke(cls, result);
      } catch (InvocationTargetException e) {
        throw e.getCause();
      }
      return (File) result;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Throws any throwable without the caller having to declare it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
