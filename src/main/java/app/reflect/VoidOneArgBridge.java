/*
 * Calls a one-parameter method on the given instance for its side effects and discards any return
 * value. The class, method name and parameter type are read from StringResolver while nothing is
 * cached. Lookup tries a public method, then walks declared methods up the superclass chain, and
 * the result is cached.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class VoidOneArgBridge {
  private static Class resolvedClass;
  private static Method cachedMethod;

  public static void invokeWithOneArgVoid(Object instance, Object arg0) {
    try {
      Class cls = resolvedClass;
      Method method = cachedMethod;
      if (method == null) {
        String className = StringResolver.resolve("69362");
        String methodName = StringResolver.resolve("69363");
        try {
          cls = ReflectionUtils.forName(className);
          resolvedClass = cls;
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
        // Unlike the target class, a parameter class that cannot be loaded is not converted here;
        // its ClassNotFoundException reaches the caller through rethrow.
        Class[] argClsArr = new Class[]{ReflectionUtils.forName(StringResolver.resolve("69364"))};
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
        // Any return value from the target is ignored.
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
