/*
 * Calls a zero-argument method on the given receiver and returns its result. The class and method
 * names come from StringResolver. The method is first sought with ReflectionUtils.getMethod and,
 * failing that, among declared methods up the superclass chain. The resolved Method is cached
 * statically after the first success.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveMethodInvoker {

  private static Class cachedClass;
  private static Method cachedMethod;

  /**
   * Any failure, including a checked exception thrown by the target method, is rethrown unchanged
   * and undeclared.
   */
  public static Object invokeMethod(Object that) {
    try {
      return invokeOrThrow(that);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static Object invokeOrThrow(Object that) throws Throwable {
    Class cls = cachedClass;
    Method mth = cachedMethod;
    if (mth == null) {
      String forName = StringResolver.resolve("37899");
      String forMethod = StringResolver.resolve("37900");
      try {
        cachedClass = cls = ReflectionUtils.forName(forName);
      } catch (ClassNotFoundException cnfe) {
        throw new NoClassDefFoundError(cnfe.getMessage());
      }

      // An empty parameter list means only a method with no parameters can match.
      Class[] args = new Class[0];
      try {
        mth = ReflectionUtils.getMethod(cls, forMethod, args);
      } catch (NoSuchMethodException nsme) {
        // Try to find a declared method via the class hierarchy

        while (true) {
          try {
            mth = ReflectionUtils.findDeclaredMethod(cls, forMethod, args);
            break;
          } catch (NoSuchMethodException e) {
            // Moves one level up, so the closest declaring ancestor wins.
            cls = cls.getSuperclass();
          }
        }
      }

      // Needed because a method found among declared members may not be public.
      mth.setAccessible(true);
      cachedMethod = mth;
    }

    try {
      // For a static method Method.invoke ignores the receiver. A primitive result comes back
      // boxed.
      return mth.invoke(that);
    } catch (InvocationTargetException ite) {
      // Unwrapped so callers see the method's own exception.
      throw ite.getCause();
    }
  }

  // Throws the given throwable unchanged, checked or not, without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
