/*
 * Returns a float from an object by calling, through reflection, a no-argument method whose class
 * and name are resolved from StringResolver keys; the boxed Float result is unboxed.
 */
package app.reflect;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class FloatValueReader2
{
  private static Class targetClass;
  private static Method targetMethod;

  public static float readFloat(Object instance) throws IllegalAccessException {
    try {
      Class<?> cls = targetClass;
      Method method = targetMethod;
      // Lookup only runs while the cached Method is null; concurrent first calls may each resolve
      // it, and whichever write lands last stays in targetMethod.
      if (method == null) {
        String className = StringResolver.resolve("38231");
        String methodName = StringResolver.resolve("38232");
        Class<?> actualClass = null;
        try { actualClass = ReflectionUtils.forName(className); targetClass = actualClass; }
        catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
        Class[] paramTypes = new Class[0];
        try {
          method = ReflectionUtils.getMethod(actualClass, methodName, paramTypes);
        } catch (NoSuchMethodException e) {
          // Fall back to declared methods, walking up the class hierarchy
          while (true) {
            try { method = ReflectionUtils.findDeclaredMethod(actualClass, methodName, paramTypes); break; }
            catch (NoSuchMethodException ignored) { actualClass = actualClass.getSuperclass(); }
          }
        }
        // setAccessible lets the invoke below reach a non-public method found by the
        // declared-method fallback.
        method.setAccessible(true);
        targetMethod = method;
      }
      Object[] params = new Object[0];
      try { return ((Float)method.invoke(instance, params)).floatValue(); }
      catch (InvocationTargetException e) { throw e.getCause(); }
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // The erased cast throws the original object unchanged, so checked exceptions escape readFloat
    // without being declared.
    throw (T) thrown;
  }
}
