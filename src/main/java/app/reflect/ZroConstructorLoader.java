/*
 * Creates a zzro with the no-argument constructor of a class named by a StringResolver key. The
 * class and the Constructor are cached in static fields after the first call. There is no outer
 * catch, so lookup and constructor errors propagate directly under throws Throwable.
 */
package app.reflect;

import com.google.android.gms.internal.measurement.zzro;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ZroConstructorLoader {
  /**
   * Cached target class.
   */
  private static Class targetClass;

  /**
   * Cached target constructor for constructor optimization.
   */
  private static Constructor targetMember;

  /**
   * Create an instance of zzro class.
   * @return the created instance.
   * @throws Throwable
   */
  public static zzro createZro()
      throws Throwable {
    Class type = targetClass;
    Constructor constructor = targetMember;
    if (constructor == null) {
      try {
        type = targetClass = ReflectionUtils.forName(StringResolver.resolve("51519"));
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
      constructor = type.getDeclaredConstructor();
      constructor.setAccessible(true);
      targetMember = constructor;
    }
    try {
      return (zzro)constructor.newInstance();
    } catch (InvocationTargetException e) {
      // The constructor's own exception replaces the InvocationTargetException wrapper.
      throw e.getCause();
    }
  }
}
