package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Calls a two-argument method by reflection for its side effects, caching the lookup in static
 * fields.
 */
public class TwoArgVoidInvoker5 {
  /**
   * Cached target class.
   */
  private static Class targetClass;

  /**
   * Cached target method for method invocation optimization.
   */
  private static Method targetMethod;

  /**
   * Perform 2 arg method.
   * @param instance the target object of the method.
   * @param arg0 the method first argument.
   * @param arg1 the method second argument.
   * @throws ClassNotFoundException 
   * @throws IllegalAccessException 
   */
  public static void performTwoArg(Object instance, Object arg0, Object arg1)
      throws ClassNotFoundException, IllegalAccessException {
    try {
      Class type = targetClass;
      Method method = targetMethod;
      if (method == null) {
        try {
          type = ReflectionUtils.forName(StringResolver.resolve("51752"));
          targetClass = type;
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
        try {
          // Parameter types are resolved again on every lookup attempt, including each step of the
          // superclass walk.
          method = ReflectionUtils.getMethod(type, StringResolver.resolve("51753"), new Class[] {ReflectionUtils.forName(StringResolver.resolve("51754")),
            ReflectionUtils.forName(StringResolver.resolve("51755"))});
        } catch (NoSuchMethodException e) {
          while (true) {
            try {
              method = ReflectionUtils.findDeclaredMethod(type, StringResolver.resolve("51753"), new Class[] {ReflectionUtils.forName(StringResolver.resolve("51754")),
                ReflectionUtils.forName(StringResolver.resolve("51755"))});
              break;
            } catch (NoSuchMethodException e2) {
              type = type.getSuperclass();
            }
          }
        } 
        method.setAccessible(true);
        // Stored only after setAccessible succeeds, so a failed lookup is retried.
        targetMethod = method;
      }
      try {
        // Any return value is discarded.
        method.invoke(instance, new Object[] {arg0, arg1});
      } catch (InvocationTargetException e) {
        throw e.getCause();
      }
    } catch (Throwable undeclared) {
      // Through rethrow, the unwrapped cause or a lookup failure escapes unchanged, whether it is
      // checked or not.
      throw rethrow(undeclared);
    }
  }

  /**
   * Rethrows any throwable without declaring it.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
