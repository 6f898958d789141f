/*
 * Calls a one-argument method on a plugin object with a call object and returns the JSArray it
 * produces. The target is named through StringResolver and found by a public lookup, with a
 * fallback walk over declared methods of superclasses. It is then cached in a static field.
 */
package app.reflect;

import com.getcapacitor.JSArray;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class JSArrayOneArgBridge {
  private static Class resolvedClass;
  private static Method cachedMethod;

  public static JSArray invokeForJSArray(Object plugin, Object call) {
    try {
      Object result;
      Class cls = resolvedClass;
      Method method = cachedMethod;
      if (method == null) {
        String className = StringResolver.resolve("69272");
        String methodName = StringResolver.resolve("69273");
        try {
          cls = resolvedClass = ReflectionUtils.forName(className);
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
        Class[] argClsArr = new Class[]{ReflectionUtils.forName(StringResolver.resolve("69274"))};
        try {
          // If this lookup finds nothing, the walk below searches declared methods class by class,
          // starting at the resolved class.
          method = ReflectionUtils.getMethod(cls, methodName, argClsArr);
        } catch (NoSuchMethodException e1) {
          // Walk up the hierarchy until the declared method is found
          while (true) {
            try {
              method = ReflectionUtils.findDeclaredMethod(cls, methodName, argClsArr);
              break;
            } catch (NoSuchMethodException e) {
              // cls is a local, so stepping to the superclass does not change resolvedClass.
              cls = cls.getSuperclass();
            }
          }
        }
        // Makes a non-public match callable through invoke.
        method.setAccessible(true);
        cachedMethod = method;
      }
      try {
        result = (JSArray) method.invoke(plugin, call);
      } catch (InvocationTargetException e) {
        throw e.getCause();
      }
      return (JSArray) result;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Throws any throwable without the caller having to declare it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
