/*
 * Calls a static one-argument method, found by reflection on first use, and returns its result as
 * zzr. The class, the method name and the parameter type come from StringResolver keys. The Method
 * found is kept in static fields, so later calls skip the lookup. Every Throwable leaves through
 * rethrow, whatever the throws clause lists.
 */
package app.reflect;

import com.google.android.gms.internal.measurement.zzr;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ZrMethodInvoker {
  /**
   * Cached target class.
   */
  private static Class targetClass;

  /**
   * Cached target method for method invocation optimization.
   */
  private static Method targetMethod;

  /**
   * Invoke static zzr method.
   * @param instance the argument of the method.
   * @return instance of zzr.
   * @throws ClassNotFoundException 
   * @throws IllegalAccessException 
   */
  public static zzr invokeZr(Object instance)
      throws ClassNotFoundException, IllegalAccessException {
    try {
      Class type = targetClass;
      Method method = targetMethod;
      // The cache is filled only after setAccessible succeeds, so a lookup that throws leaves it
      // null and the next call tries again.
      if (method == null) {
        try {
          type = ReflectionUtils.forName(StringResolver.resolve("51716"));
          targetClass = type;
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
        try {
          method = ReflectionUtils.getMethod(type, StringResolver.resolve("51717"), new Class[] {ReflectionUtils.forName(StringResolver.resolve("51718"))});
        } catch (NoSuchMethodException e) {
          // Walks up from the resolved class until some class declares the method; each miss moves
          // type one level higher.
          while (true) {
            try {
              method = ReflectionUtils.findDeclaredMethod(type, StringResolver.resolve("51717"), new Class[] {ReflectionUtils.forName(StringResolver.resolve("51718"))});
              break;
            } catch (NoSuchMethodException e2) {
              type = type.getSuperclass();
            }
          }
        } 
        method.setAccessible(true);
        targetMethod = method;
      }
      try {
        return (zzr)method.invoke(type, new Object[] {instance});
      } catch (InvocationTargetException e) {
        // The method's own exception replaces the InvocationTargetException wrapper before the
        // outer catch passes it on.
        throw e.getCause();
      }
    } catch (Throwable undeclared) {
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
