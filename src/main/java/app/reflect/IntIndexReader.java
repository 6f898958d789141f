/*
 * Fetches an int from the given object through a reflectively located no-argument method, unboxing
 * the returned Integer; StringResolver supplies the class and method names. The Method is resolved
 * on the first call and cached statically.
 */
package app.reflect;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class IntIndexReader
{
  private static Class targetClass;
  private static Method targetMethod;

  public static int readIndex(Object instance) throws IllegalAccessException {
    try {
      // targetClass is written before the method search, so after a failed search it can be set
      // while targetMethod stays null, and the next call repeats the whole lookup.
      Class<?> cls = targetClass;
      Method m = targetMethod;
      if (m == null) {
        String className = StringResolver.resolve("39946");
        String mName = StringResolver.resolve("39947");
        Class<?> actualCls = null;
        try { actualCls = ReflectionUtils.forName(className); targetClass = actualCls; }
        catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
        Class[] p = new Class[0];
        try {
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
      // Exceptions thrown by the target arrive wrapped in InvocationTargetException; throwing the
      // cause hands the caller the original exception.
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
