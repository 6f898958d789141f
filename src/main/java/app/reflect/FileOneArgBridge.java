/*
 * Calls a method on the given instance with one argument and returns the File it gives back. The
 * class, method name and parameter type come from StringResolver keys and are resolved while no
 * Method is cached. Once one is found, it is cached.
 */
package app.reflect;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class FileOneArgBridge {
  private static Class resolvedClass;
  private static Method cachedMethod;

  public static File invokeForFile(Object instance, Object arg0) {
    try {
      Object result;
      Class cls = resolvedClass;
      Method method = cachedMethod;
      if (method == null) {
        String className = StringResolver.resolve("68869");
        String methodName = StringResolver.resolve("68870");
        try {
          cls = resolvedClass = ReflectionUtils.forName(className);
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
        // Only the resolved class is searched here, with no public lookup or superclass walk.
        method =
            ReflectionUtils.findDeclaredMethod(
                cls, methodName, ReflectionUtils.forName(StringResolver.resolve("68871")));
        method.setAccessible(true);
        cachedMethod = method;
      }
      try {
        result = (File) method.invoke(instance, arg0);
      } catch (InvocationTargetException e) {
        throw e.getCause();
      }
      // A null return from the target passes through as null.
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
