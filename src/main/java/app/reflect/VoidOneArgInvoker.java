package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class VoidOneArgInvoker {
  private static Class resolvedClass;
  private static Method cachedMethod;

  public static void invokeWithOneArgVoid(Object instance, Object arg0) {
    try {
      Class cls = resolvedClass;
      Method method = cachedMethod;
      if (method == null) {
        String className = StringResolver.resolve("69098");
        String methodName = StringResolver.resolve("69099");
        try {
          cls = ReflectionUtils.forName(className);
          resolvedClass = cls;
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
        // If the argument class is missing, ClassNotFoundException propagates unchanged through
        // rethrow.
        Class[] argClsArr = new Class[]{ReflectionUtils.forName(StringResolver.resolve("69100"))};
        try {
          // Tries public methods first, including inherited ones.
          method = ReflectionUtils.getMethod(cls, methodName, argClsArr);
        } catch (NoSuchMethodException e1) {
          // Walk up the hierarchy until the declared method is found
          while (true) {
            try {
              // Handles non-public methods that getMethod does not return, checking one class at a
              // time up the chain.
              method = ReflectionUtils.findDeclaredMethod(cls, methodName, argClsArr);
              break;
            } catch (NoSuchMethodException e) {
              // cls may end on an ancestor, while resolvedClass keeps the class that was named.
              cls = cls.getSuperclass();
            }
          }
        }
        // Lets a non-public match be invoked; the result is cached for every later call.
        method.setAccessible(true);
        cachedMethod = method;
      }
      try {
        method.invoke(instance, arg0);
        return;
      } catch (InvocationTargetException e) {
        // Callers see the exception thrown by the target itself.
        throw e.getCause();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Throws any throwable without the caller having to declare it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
