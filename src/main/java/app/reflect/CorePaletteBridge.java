/*
 * Gets a CorePalette from one int argument by calling a method found by reflection on a class
 * named through StringResolver. The first call loads the class and looks up a method taking a
 * single int, searching declared methods up the superclass chain if the first lookup fails. It
 * then caches the class and Method, and later calls reuse the cached Method. Exceptions propagate
 * as they arise, with the reflective wrapper removed.
 */
package app.reflect;

import com.google.android.material.color.utilities.CorePalette;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class CorePaletteBridge {
  private static Class targetClass;
  private static Method targetMethod;

  public static CorePalette corePaletteOf(int argb)
      throws Throwable {
    Class cls = targetClass;
    Method method = targetMethod;
    if (method == null) {
      String className = StringResolver.resolve("59558");
      String methodName = StringResolver.resolve("59559");
      Class loaded;
      try {
        loaded = ReflectionUtils.forName(className);
        targetClass = loaded;
        cls = loaded;
      } catch (ClassNotFoundException e) {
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
      // The Class object is the receiver; Method.invoke ignores it only when the method is static.
      result = method.invoke(cls, new Object[] {argbArg});
    } catch (InvocationTargetException e) {
      throw e.getCause();
    }

    return (CorePalette) result;
  }
}
