/*
 * Reads a float by reflectively calling a no-argument method named through StringResolver and
 * unboxing its Float result. Unlike the other readers it takes no instance: the class object
 * itself is passed as the receiver, which Method.invoke ignores when the target method is static.
 * The class and Method are cached in static fields after the first call.
 */
package app.reflect;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class FloatNoArgReader
{
  private static Class targetClass;
  private static Method targetMethod;

  public static float readAmount() {
    try {
      Class<?> cls = targetClass;
      Method m = targetMethod;
      if (m == null) {
        String className = StringResolver.resolve("39703");
        String mName = StringResolver.resolve("39704");
        try { cls = targetClass = ReflectionUtils.forName(className);
        } catch (ClassNotFoundException e)
        { throw new NoClassDefFoundError(e.getMessage()); }
        Class[] p = new Class[0];
        try {
          m = ReflectionUtils.getMethod(cls, mName, p);
        } catch (NoSuchMethodException e) {
          // Fall back to declared methods, walking up the class hierarchy
          while (true) {
            try { m = ReflectionUtils.findDeclaredMethod(cls, mName, p); break; }
            catch (NoSuchMethodException ignored) { cls = cls.getSuperclass(); }
          }
        }
        m.setAccessible(true);
        targetMethod = m;
      }
      Object[] args = new Object[0];
      // The cast to Float and the unboxing expect a float or Float return; a null result would
      // throw NullPointerException at floatValue().
      try { return ((Float)m.invoke(cls, args)).floatValue(); }
      catch (InvocationTargetException e) { throw e.getCause(); }
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
