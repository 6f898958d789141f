/*
 * Runs a no-argument method, found by reflection, on a supplied receiver and discards any result.
 * The first call loads the class named through StringResolver and tries ReflectionUtils.getMethod,
 * then declared methods up the superclass chain. It caches the Method it finds, and later calls
 * reuse it. Every Throwable leaves through sneakyThrow unchanged.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class VoidMethodBridge5 {
  private static Class targetClass;
  private static Method targetMethod;

  public static void run(Object target)
      throws IllegalAccessException {
    try {
      Class cls = targetClass;
      Method method = targetMethod;
      if (method == null) {
        String className = StringResolver.resolve("59479");
        String methodName = StringResolver.resolve("59480");
        Class loaded;
        try {
          loaded = ReflectionUtils.forName(className);
          targetClass = loaded;
          cls = loaded;
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }

        Class[] parameterTypes = new Class[0];
        try {
          method = ReflectionUtils.getMethod(cls, methodName, parameterTypes);
        } catch (NoSuchMethodException e) {
          // Fall back to declared methods, walking up the class hierarchy
          while (true) {
            try {
              method = ReflectionUtils.getDeclaredMethod(cls, methodName, parameterTypes);
              break;
            } catch (NoSuchMethodException e1) {
              // Example: if the method is declared only in the grandparent of the loaded class,
              // the first two declared lookups fail and the third succeeds.
              cls = cls.getSuperclass();
            }
          }
        }
        method.setAccessible(true);
        targetMethod = method;
      }

      Object receiver = target;

      try {
        // An empty argument array matches the zero parameter types used in the lookup.
        method.invoke(receiver, new Object[0]);
      } catch (InvocationTargetException e) {
        throw e.getCause();
      }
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
