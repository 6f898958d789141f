/*
 * Calls a one-argument method, found by reflection, on a receiver, passing a value and discarding
 * any result. The class, the method name and the parameter type are names resolved through
 * StringResolver, and the Method is cached after the first successful lookup. Errors leave through
 * sneakyThrow unchanged, so the real exception type reaches the caller.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ObjectSetterBridge7 {
  private static Class targetClass;
  private static Method targetMethod;

  public static void apply(Object target, Object value)
      throws ClassNotFoundException, IllegalAccessException {
    try {
      Class cls = targetClass;
      Method method = targetMethod;
      if (method == null) {
        String className = StringResolver.resolve("59446");
        String methodName = StringResolver.resolve("59447");
        Class loaded;
        try {
          loaded = ReflectionUtils.forName(className);
          targetClass = loaded;
          cls = loaded;
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }

        // A missing parameter class raises ClassNotFoundException here, outside the handler that
        // converts it to NoClassDefFoundError, which matches the declared throws clause.
        Class[] parameterTypes = new Class[] {ReflectionUtils.forName(StringResolver.resolve("59448"))};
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

      Object valueArg = value;

      try {
        // Any return value is ignored; only a thrown cause affects the caller.
        method.invoke(receiver, new Object[] {valueArg});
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
    // Because T is erased, the cast performs no check and the original throwable is thrown as it
    // is.
    throw (T) thrown;
  }
}
