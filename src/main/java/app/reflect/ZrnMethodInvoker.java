/*
 * Calls a no-argument method on the given instance and casts its result to zzrn. The class and the
 * method name come from StringResolver keys, and the Method is cached after the first successful
 * lookup. Exceptions of any kind reach the caller unwrapped through rethrow.
 */
package app.reflect;

import com.google.android.gms.internal.measurement.zzrn;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ZrnMethodInvoker {
  /**
   * Cached target class.
   */
  private static Class targetClass;

  /**
   * Cached target method for method invocation optimization.
   */
  private static Method targetMethod;

  /**
   * Invoke zzrn method.
   * @param instance the target object of the method.
   * @return instance of zzrn.
   * @throws IllegalAccessException 
   */
  public static zzrn invokeZrn(Object instance)
      throws IllegalAccessException {
    try {
      Class type = targetClass;
      Method method = targetMethod;
      // An empty cache means this is the first call, or an earlier lookup threw before it
      // finished.
      if (method == null) {
        try {
          type = ReflectionUtils.forName(StringResolver.resolve("51564"));
          targetClass = type;
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
        try {
          method = ReflectionUtils.getMethod(type, StringResolver.resolve("51565"), new Class[] {});
        } catch (NoSuchMethodException e) {
          // Searches declared methods, starting at the resolved class and climbing one superclass
          // per miss until the name matches.
          while (true) {
            try {
              method = ReflectionUtils.findDeclaredMethod(type, StringResolver.resolve("51565"), new Class[] {});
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
        return (zzrn)method.invoke(instance, new Object[] {});
      } catch (InvocationTargetException e) {
        // Gives callers the exception thrown inside the called method rather than the reflection
        // wrapper.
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
