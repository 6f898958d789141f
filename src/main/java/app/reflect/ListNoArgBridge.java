/*
 * Calls a no-argument method on the given instance and returns its result as a raw List. The class
 * and method name come from StringResolver. The method is found first by a public lookup,
 * otherwise by walking declared methods up the class chain, and then cached.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ListNoArgBridge {
  private static Class resolvedClass;
  private static Method cachedMethod;

  public static List invokeForList(Object instance) {
    try {
      Object result;
      Class cls = resolvedClass;
      Method method = cachedMethod;
      if (method == null) {
        String className = StringResolver.resolve("69320");
        String methodName = StringResolver.resolve("69321");
        try {
          cls = ReflectionUtils.forName(className);
          resolvedClass = cls;
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
        // An empty parameter array restricts both lookups to the zero-argument overload.
        Class[] argClsArr = new Class[]{};
        try {
          method = ReflectionUtils.getMethod(cls, methodName, argClsArr);
        } catch (NoSuchMethodException e1) {
          // Walk up the hierarchy until the declared method is found
          while (true) {
            try {
              method = ReflectionUtils.findDeclaredMethod(cls, methodName, argClsArr);
              break;
            } catch (NoSuchMethodException e) {
              cls = cls.getSuperclass();
            }
          }
        }
        method.setAccessible(true);
        cachedMethod = method;
      }
      try {
        // No arguments are passed, matching the empty signature.
        result = method.invoke(instance);
      } catch (InvocationTargetException e) {
        throw e.getCause();
      }
      // A null result is returned as null; a non-List result fails this cast with
      // ClassCastException.
      return (List) result;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Throws any throwable without the caller having to declare it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
