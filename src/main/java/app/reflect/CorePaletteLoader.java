/*
 * Calls, by reflection, a method that takes one int and returns a CorePalette, on a class whose
 * name StringResolver supplies. The class and method are looked up only while targetMethod is
 * still null, and the results are cached in static fields.
 */
package app.reflect;

import com.google.android.material.color.utilities.CorePalette;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class CorePaletteLoader {
  private static Class targetClass;
  private static Method targetMethod;

  public static CorePalette corePaletteFrom(int argb)
      throws Throwable {
    Class cls = targetClass;
    Method method = targetMethod;
    if (method == null) {
      String className = StringResolver.resolve("59638");
      String methodName = StringResolver.resolve("59639");
      Class loaded;
      try {
        loaded = ReflectionUtils.forName(className);
        targetClass = loaded;
        cls = loaded;
      } catch (ClassNotFoundException e) {
        // Turns the checked lookup failure into an Error with the same message, so a caller
        // catching Exception does not catch it.
        throw new NoClassDefFoundError(e.getMessage());
      }

      Class[] parameterTypes = new Class[] { Integer.TYPE};
      try {
        method = ReflectionUtils.getMethod(cls, methodName, parameterTypes);
      } catch (NoSuchMethodException e) {
        // Fall back to declared methods, walking up the class hierarchy
        while (true) {
          try {
            method = ReflectionUtils.getDeclaredMethod(cls, methodName, parameterTypes);
            break;
          } catch (NoSuchMethodException e1) {
            cls = cls.getSuperclass();
          }
        }
      }
      method.setAccessible(true);
      targetMethod = method;
    }

    Object argbArg = argb;

    Object result;
    try {
      result = method.invoke(cls, new Object[] {argbArg});
    } catch (InvocationTargetException e) {
      // Rethrows what the invoked method itself threw, so callers never see
      // InvocationTargetException.
      throw e.getCause();
    }

    return (CorePalette) result;
  }
}
