/*
 * Gets a Scheme by calling a method found by reflection with one object argument; the class name,
 * the method name and the parameter type come from StringResolver. Lookup runs once and caches the
 * accessible Method, and later calls only invoke. Exceptions propagate directly through the
 * Throwable clause.
 */
package app.reflect;

import com.google.android.material.color.utilities.Scheme;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class SchemeBridge {
  private static Class targetClass;
  private static Method targetMethod;

  public static Scheme schemeOf(Object source)
      throws Throwable {
    Class cls = targetClass;
    Method method = targetMethod;
    if (method == null) {
      String className = StringResolver.resolve("59596");
      String methodName = StringResolver.resolve("59597");
      Class loaded;
      try {
        loaded = ReflectionUtils.forName(className);
        targetClass = loaded;
        cls = loaded;
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }

      Class[] parameterTypes = new Class[] {ReflectionUtils.forName(StringResolver.resolve("59598"))};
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

    Object sourceArg = source;

    Object result;
    try {
      // The Class object is passed as the receiver, which invoke ignores only when the method is
      // static.
      result = method.invoke(cls, new Object[] {sourceArg});
    } catch (InvocationTargetException e) {
      throw e.getCause();
    }

    // A result that is not a Scheme fails this cast with ClassCastException.
    return (Scheme) result;
  }
}
