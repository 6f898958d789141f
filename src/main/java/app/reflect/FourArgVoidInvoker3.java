package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Calls a four-argument method by reflection, with the second parameter a primitive int. The
 * lookup is cached in static fields.
 */
public class FourArgVoidInvoker3 {
  /**
   * Cached target class.
   */
  private static Class targetClass;

  /**
   * Cached target method for method invocation optimization.
   */
  private static Method targetMethod;

  /**
   * Perform 4 arg method.
   * @param instance the target object of the method.
   * @param arg0 the first parameter of the method.
   * @param arg1 the second parameter of the method.
   * @param arg2 the third parameter of the method.
   * @param arg3 the fourth parameter of the method.
   * @throws ClassNotFoundException 
   * @throws IllegalAccessException 
   */
  public static void performFourArg(Object instance, Object arg0,
      int arg1, Object arg2, Object arg3)
      throws ClassNotFoundException, IllegalAccessException {
    try {
      Class type = targetClass;
      Method method = targetMethod;
      if (method == null) {
        try {
          type = ReflectionUtils.forName(StringResolver.resolve("51833"));
          targetClass = type;
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
        try {
          // Integer.TYPE matches a primitive int parameter. Integer.class would not match it, and
          // the lookup would fail.
          method = ReflectionUtils.getMethod(type, StringResolver.resolve("51834"), new Class[] {ReflectionUtils.forName(StringResolver.resolve("51835")),
            Integer.TYPE, ReflectionUtils.forName(StringResolver.resolve("51836")),
            ReflectionUtils.forName(StringResolver.resolve("51837"))});
        } catch (NoSuchMethodException e) {
          while (true) {
            try {
              method = ReflectionUtils.findDeclaredMethod(type, StringResolver.resolve("51834"), new Class[] {ReflectionUtils.forName(StringResolver.resolve("51835")),
                Integer.TYPE, ReflectionUtils.forName(StringResolver.resolve("51836")),
                ReflectionUtils.forName(StringResolver.resolve("51837"))});
              break;
            } catch (NoSuchMethodException e2) {
              type = type.getSuperclass();
            }
          }
        } 
        method.setAccessible(true);
        // Stored only after setAccessible succeeds, so a failed lookup is retried on the next
        // call.
        targetMethod = method;
      }
      try {
        // The int is boxed for the argument array, and invoke unboxes it to match the primitive
        // parameter.
        method.invoke(instance, new Object[] {arg0,
          Integer.valueOf(arg1), arg2, arg3});
      } catch (InvocationTargetException e) {
        throw e.getCause();
      }
    } catch (Throwable undeclared) {
      // Everything caught here, checked or not, leaves through rethrow unchanged.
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
