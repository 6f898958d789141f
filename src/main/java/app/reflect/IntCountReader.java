/*
 * Reads an int from an object by reflectively invoking a no-argument method named via
 * StringResolver and unboxing the Integer it returns. The class and Method are resolved together
 * on the first call and cached in static fields. After that, the string lookups and reflection
 * search are skipped.
 */
package app.reflect;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class IntCountReader
{
  private static Class targetClass;
  private static Method targetMethod;

  public static int readCount(Object instance) throws IllegalAccessException {
    try {
      Class<?> cls = targetClass;
      Method m = targetMethod;
      if (m == null) {
        String className = StringResolver.resolve("39893");
        String mName = StringResolver.resolve("39894");
        Class<?> actualCls = null;
        try { actualCls = ReflectionUtils.forName(className); targetClass = actualCls; }
        catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
        Class[] p = new Class[0];
        try {
          // The public lookup comes first; only when it throws NoSuchMethodException does the
          // declared-method search begin, starting at the loaded class.
          m = ReflectionUtils.getMethod(actualCls, mName, p);
        } catch (NoSuchMethodException e) {
          // Fall back to declared methods, walking up the class hierarchy
          while (true) {
            try { m = ReflectionUtils.findDeclaredMethod(actualCls, mName, p); break; }
            catch (NoSuchMethodException ignored) { actualCls = actualCls.getSuperclass(); }
          }
        }
        m.setAccessible(true);
        targetMethod = m;
      }
      Object[] args = new Object[0];
      // A null return would make intValue() throw NullPointerException, which then leaves through
      // rethrow$.
      try { return ((Integer)m.invoke(instance, args)).intValue(); }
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
