/*
 * Creates a zzrl through the no-argument constructor of a class named by a StringResolver key. The
 * class and the Constructor are cached in static fields on first use. Errors propagate directly
 * under throws Throwable, since there is no outer catch.
 */
package app.reflect;

import com.google.android.gms.internal.measurement.zzrl;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ZzrlConstructorLoader {
  /**
   * Cached target class.
   */
  private static Class targetClass;

  /**
   * Cached target constructor for constructor optimization.
   */
  private static Constructor targetMember;

  /**
   * Create an instance of zzrl class.
   * @return the created instance.
   * @throws Throwable
   */
  public static zzrl createZzrl()
      throws Throwable {
    Class type = targetClass;
    Constructor constructor = targetMember;
    if (constructor == null) {
      try {
        type = targetClass = ReflectionUtils.forName(StringResolver.resolve("51341"));
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
      constructor = type.getDeclaredConstructor();
      constructor.setAccessible(true);
      targetMember = constructor;
    }
    try {
      return (zzrl)constructor.newInstance();
    } catch (InvocationTargetException e) {
      // The exception thrown by the constructor itself replaces the InvocationTargetException
      // wrapper.
      throw e.getCause();
    }
  }
}
