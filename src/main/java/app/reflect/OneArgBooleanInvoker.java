package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Calls a one-argument method that returns a boolean, looking it up once by reflection and caching
 * it.
 */
public class OneArgBooleanInvoker {
  /**
   * Cached target class.
   */
  private static Class targetClass;

  /**
   * Cached target method for method invocation optimization.
   */
  private static Method targetMethod;

  /**
   * Invoke method of 1 arg with boolean return.
   * @param instance the target object of the method.
   * @param argument the method argument.
   * @return the return value.
   * @throws ClassNotFoundException 
   * @throws IllegalAccessException 
   */
  public static boolean checkOneArg(Object instance, Object argument)
      throws ClassNotFoundException, IllegalAccessException {
    try {
      Class type = targetClass;
      Method method = targetMethod;
      if (method == null) {
        try {
          type = ReflectionUtils.forName(StringResolver.resolve("51795"));
          targetClass = type;
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
        try {
          // getMethod covers public methods, including inherited ones. The loop searches declared
          // methods class by class up the hierarchy.
          method = ReflectionUtils.getMethod(type, StringResolver.resolve("51796"), new Class[] {ReflectionUtils.forName(StringResolver.resolve("51797"))});
        } catch (NoSuchMethodException e) {
          while (true) {
            try {
              method = ReflectionUtils.findDeclaredMethod(type, StringResolver.resolve("51796"), new Class[] {ReflectionUtils.forName(StringResolver.resolve("51797"))});
              break;
            } catch (NoSuchMethodException e2) {
              type = type.getSuperclass();
            }
          }
        } 
        method.setAccessible(true);
        // Cached only after setAccessible succeeds, so a failed lookup is retried.
        targetMethod = method;
      }
      try {
        // Method.invoke boxes a primitive result, so the value is cast to Boolean and unboxed.
        return ((Boolean)method.invoke(instance, new Object[] {argument})).booleanValue();
      } catch (InvocationTargetException e) {
        throw e.getCause();
      }
    } catch (Throwable undeclared) {
      // Checked throwables pass through rethrow unchanged, despite the narrower throws clause.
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
