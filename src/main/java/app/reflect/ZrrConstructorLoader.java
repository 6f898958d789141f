/*
 * Creates a zzrr with the no-argument constructor of a class named by a StringResolver key. The
 * Constructor is cached after the first call. Because there is no outer catch, lookup and
 * constructor failures propagate directly under throws Throwable.
 */
package app.reflect;

import com.google.android.gms.internal.measurement.zzrr;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ZrrConstructorLoader {
  /**
   * Cached target class.
   */
  private static Class targetClass;

  /**
   * Cached target constructor for constructor optimization.
   */
  private static Constructor targetMember;

  /**
   * Create an instance of zzrr class.
   * @return the created instance.
   * @throws Throwable
   */
  public static zzrr createZrr()
      throws Throwable {
    Class type = targetClass;
    Constructor constructor = targetMember;
    if (constructor == null) {
      try {
        type = targetClass = ReflectionUtils.forName(StringResolver.resolve("51634"));
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
      constructor = type.getDeclaredConstructor();
      constructor.setAccessible(true);
      targetMember = constructor;
    }
    try {
      return (zzrr)constructor.newInstance();
    } catch (InvocationTargetException e) {
      // Replaces the reflection wrapper with the constructor's own exception.
      throw e.getCause();
    }
  }
}
