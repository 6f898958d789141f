package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Calls a three-argument method that returns an int, looking it up once by reflection and caching
 * it.
 */
public class ThreeArgIntInvoker {
  /**
   * Cached target class.
   */
  private static Class targetClass;

  /**
   * Cached target method for method invocation optimization.
   */
  private static Method targetMethod;

  /**
   * Invoke static method of 3 arguments with int return.
   * @param instance the first argument of the method.
   * @param arg0 the second argument of the method.
   * @param arg1 the third argument of the method.
   * @return the return value.
   * @throws Throwable
   */
  public static int computeInt(Object instance, Object arg0, Object arg1)
      throws Throwable {
    Class type = targetClass;
    Method method = targetMethod;
    if (method == null) {
      try {
        type = ReflectionUtils.forName(StringResolver.resolve("51949"));
        targetClass = type;
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
      try {
        // Public methods are tried first. The fallback searches declared methods up the superclass
        // chain for non-public ones.
        method = ReflectionUtils.getMethod(type, StringResolver.resolve("51950"), new Class[] {ReflectionUtils.forName(StringResolver.resolve("51951")),
          ReflectionUtils.forName(StringResolver.resolve("51952")),
          ReflectionUtils.forName(StringResolver.resolve("51953"))});
      } catch (NoSuchMethodException e) {
        while (true) {
          try {
            method = ReflectionUtils.findDeclaredMethod(type, StringResolver.resolve("51950"), new Class[] {ReflectionUtils.forName(StringResolver.resolve("51951")),
              ReflectionUtils.forName(StringResolver.resolve("51952")),
              ReflectionUtils.forName(StringResolver.resolve("51953"))});
            break;
          } catch (NoSuchMethodException e2) {
            type = type.getSuperclass();
          }
        }
      } 
      method.setAccessible(true);
      // Cached only after setAccessible succeeds, so a failed lookup repeats on the next call.
      targetMethod = method;
    }
    try {
      // The class object is passed as receiver, which Method.invoke ignores for a static method.
      // The boxed Integer result is then unboxed.
      return ((Integer)method.invoke(type, new Object[] {instance, arg0, arg1})).intValue();
    } catch (InvocationTargetException e) {
      throw e.getCause();
    }
  }
}
