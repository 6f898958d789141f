/*
 * Calls a no-argument method on the given instance and returns its result cast to zzrq. The class
 * and the method name come from StringResolver keys, and the Method is cached in static fields
 * once found. Every failure reaches the caller unwrapped through rethrow.
 */
package app.reflect;

import com.google.android.gms.internal.measurement.zzrq;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ZrqMethodInvoker {
  /**
   * Cached target class.
   */
  private static Class targetClass;

  /**
   * Cached target method for method invocation optimization.
   */
  private static Method targetMethod;

  /**
   * Invoke zzrq method.
   * @param instance the target object of the method.
   * @return instance of zzrq.
   * @throws IllegalAccessException 
   */
  public static zzrq invokeZrq(Object instance)
      throws IllegalAccessException {
    try {
      Class type = targetClass;
      Method method = targetMethod;
      // The cache is set only at the end of a full lookup, so an exception part-way through leaves
      // it empty for a retry.
      if (method == null) {
        try {
          type = ReflectionUtils.forName(StringResolver.resolve("51678"));
          targetClass = type;
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
        try {
          method = ReflectionUtils.getMethod(type, StringResolver.resolve("51679"), new Class[] {});
        } catch (NoSuchMethodException e) {
          // Tries each class from the resolved one upward, moving to the superclass whenever it
          // does not declare the method.
          while (true) {
            try {
              method = ReflectionUtils.findDeclaredMethod(type, StringResolver.resolve("51679"), new Class[] {});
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
        return (zzrq)method.invoke(instance, new Object[] {});
      } catch (InvocationTargetException e) {
        // Exposes the called method's own exception instead of the reflection wrapper.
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
