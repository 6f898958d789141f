/*
 * Creates a zzrp through the no-argument constructor of a class named by a StringResolver key. The
 * Constructor is cached after the first lookup. getDeclaredConstructor examines only that class
 * and not its superclasses.
 */
package app.reflect;

import com.google.android.gms.internal.measurement.zzrp;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ZrpConstructorLoader {
  /**
   * Cached target class.
   */
  private static Class targetClass;

  /**
   * Cached target constructor for constructor optimization.
   */
  private static Constructor targetMember;

  /**
   * Create an instance of zzrp class.
   * @return the created instance.
   */
  public static zzrp createZrp() {
    try {
      Class type = targetClass;
      Constructor constructor = targetMember;
      // The cache stays null if any lookup step throws, so a later call repeats the whole lookup.
      if (constructor == null) {
        try {
          type = targetClass = ReflectionUtils.forName(StringResolver.resolve("51599"));
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
        constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        targetMember = constructor;
      }
      try {
        return (zzrp)constructor.newInstance();
      } catch (InvocationTargetException e) {
        throw e.getCause();
      }
    } catch (Throwable undeclared) {
      // Rethrows any Throwable without wrapping it, though the method declares no exceptions.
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
