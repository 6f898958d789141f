/*
 * Calls a two-parameter method on the given instance and discards its result. The class, method
 * name and both parameter types come from StringResolver and are resolved while no Method is
 * cached. The method is then kept in a static cache.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class VoidTwoArgDeclaredBridge {
  private static Class resolvedClass;
  private static Method cachedMethod;

  public static void invokeWithTwoArgsVoid(Object instance, Object arg0, Object arg1) {
    try {
      Class cls = resolvedClass;
      Method method = cachedMethod;
      if (method == null) {
        String className = StringResolver.resolve("68917");
        String methodName = StringResolver.resolve("68918");
        try {
          cls = resolvedClass = ReflectionUtils.forName(className);
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
        // There is no public lookup or superclass walk here, so the method must be found on the
        // resolved class through this single call.
        method =
            ReflectionUtils.findDeclaredMethod(cls, methodName,
                ReflectionUtils.forName(StringResolver.resolve("68919")),
                ReflectionUtils.forName(StringResolver.resolve("68920"))
            );
        method.setAccessible(true);
        cachedMethod = method;
      }
      try {
        // Arguments are passed in the order of the resolved parameter types.
        method.invoke(instance, arg0, arg1);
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
