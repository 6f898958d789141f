/*
 * Invokes a one-argument method on an instance and returns nothing. Its class, name and parameter
 * type are StringResolver keys resolved while no Method is cached. A public lookup is tried before
 * a search of declared methods that climbs superclasses, and the chosen Method is stored for
 * reuse.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class VoidOneArgInheritedBridge {
  private static Class resolvedClass;
  private static Method cachedMethod;

  public static void invokeWithOneArgVoid(Object instance, Object arg0) {
    try {
      Class cls = resolvedClass;
      // Both statics are read and written without synchronization, so concurrent first calls may
      // each do the full lookup before either stores it.
      Method method = cachedMethod;
      if (method == null) {
        String className = StringResolver.resolve("69006");
        String methodName = StringResolver.resolve("69007");
        try {
          cls = ReflectionUtils.forName(className);
          resolvedClass = cls;
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
        Class[] argClsArr = new Class[]{ReflectionUtils.forName(StringResolver.resolve("69008"))};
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
        // Accessibility is set once here and carries over to every later invoke of the cached
        // Method.
        method.setAccessible(true);
        cachedMethod = method;
      }
      try {
        method.invoke(instance, arg0);
        return;
      } catch (InvocationTargetException e) {
        throw e.getCause();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Throws any throwable without the caller having to declare it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
