package app.reflect;

import com.google.android.gms.internal.measurement.zzap;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Calls a two-argument method returning zzap by reflection, resolving it once and caching it in
 * static fields.
 */
public class ZapTwoArgInvoker {
  /**
   * Cached target class.
   */
  private static Class targetClass;

  /**
   * Cached target method for method invocation optimization.
   */
  private static Method targetMethod;

  /**
   * Invoke zzap method.
   * @param instance the target object of the method.
   * @param arg0 the method first argument. 
   * @param arg1 the method second argument.
   * @return the returned zzap.
   * @throws Throwable
   */
  public static zzap invokeZap(Object instance, Object arg0, Object arg1)
      throws Throwable {
    Class type = targetClass;
    Method method = targetMethod;
    if (method == null) {
      try {
        type = ReflectionUtils.forName(StringResolver.resolve("51872"));
        targetClass = type;
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
      try {
        // Public methods, including inherited ones, are tried first. The fallback walks declared
        // methods up the superclass chain to reach non-public ones.
        method = ReflectionUtils.getMethod(type, StringResolver.resolve("51873"), new Class[] {ReflectionUtils.forName(StringResolver.resolve("51874")),
          ReflectionUtils.forName(StringResolver.resolve("51875"))});
      } catch (NoSuchMethodException e) {
        while (true) {
          try {
            method = ReflectionUtils.findDeclaredMethod(type, StringResolver.resolve("51873"), new Class[] {ReflectionUtils.forName(StringResolver.resolve("51874")),
              ReflectionUtils.forName(StringResolver.resolve("51875"))});
            break;
          } catch (NoSuchMethodException e2) {
            type = type.getSuperclass();
          }
        }
      } 
      method.setAccessible(true);
      // Set only after setAccessible succeeds, so a failed lookup is retried.
      targetMethod = method;
    }
    try {
      return (zzap)method.invoke(instance, new Object[] {arg0, arg1});
    } catch (InvocationTargetException e) {
      // Callers see the method's own exception, not the reflective wrapper.
      throw e.getCause();
    }
  }
}
