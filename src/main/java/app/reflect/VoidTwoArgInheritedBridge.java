/*
 * Invokes a two-argument method on an instance for its side effects. While nothing is cached, the
 * class, name and both parameter types are resolved through StringResolver and a public lookup is
 * attempted. If that fails, declared methods are searched from the class upward, and the Method is
 * then cached for later calls.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class VoidTwoArgInheritedBridge {
  private static Class resolvedClass;
  private static Method cachedMethod;

  public static void invokeWithTwoArgsVoid(Object instance, Object arg0, Object arg1) {
    try {
      Class cls = resolvedClass;
      Method method = cachedMethod;
      if (method == null) {
        String className = StringResolver.resolve("69056");
        String methodName = StringResolver.resolve("69057");
        try {
          cls = ReflectionUtils.forName(className);
          resolvedClass = cls;
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
        // Order matters: the first resolved type must match arg0 and the second arg1 at invoke
        // time.
        Class[] argClsArr =
            new Class[]{
                ReflectionUtils.forName(StringResolver.resolve("69058")),
                ReflectionUtils.forName(StringResolver.resolve("69059"))
            };
        try {
          method = ReflectionUtils.getMethod(cls, methodName, argClsArr);
        } catch (NoSuchMethodException e1) {
          // Walk up the hierarchy until the declared method is found
          while (true) {
            try {
              method = ReflectionUtils.findDeclaredMethod(cls, methodName, argClsArr);
              break;
            } catch (NoSuchMethodException e) {
              // Climbing stops only when a lookup succeeds or throws something other than
              // NoSuchMethodException; cls is local, so resolvedClass is unchanged.
              cls = cls.getSuperclass();
            }
          }
        }
        method.setAccessible(true);
        cachedMethod = method;
      }
      try {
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
