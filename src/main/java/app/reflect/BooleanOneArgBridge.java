/*
 * Calls a method on a given receiver with one argument and returns its result as a boolean. The
 * class, method and parameter type are named by StringResolver keys. They are looked up until one
 * lookup succeeds, and the Method is then kept in a static field for later calls.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BooleanOneArgBridge {
  private static Class resolvedClass;
  private static Method cachedMethod;

  public static boolean invokeForBoolean(Object instance, Object arg0) {
    try {
      Object result;
      Class cls = resolvedClass;
      Method method = cachedMethod;
      // Lookup runs only while cachedMethod is null, so a failed lookup is tried again on the next
      // call.
      if (method == null) {
        String className = StringResolver.resolve("69141");
        String methodName = StringResolver.resolve("69142");
        try {
          cls = resolvedClass = ReflectionUtils.forName(className);
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
        method =
            ReflectionUtils.findDeclaredMethod(
                cls, methodName, ReflectionUtils.forName(StringResolver.resolve("69143")));
        method.setAccessible(true);
        cachedMethod = method;
      }
      try {
        result = method.invoke(instance, arg0);
      } catch (InvocationTargetException e) {
        throw e.getCause();
      }
      // A null return from the target would fail here with a NullPointerException on unboxing.
      return (Boolean) result;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Throws any throwable without the caller having to declare it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
