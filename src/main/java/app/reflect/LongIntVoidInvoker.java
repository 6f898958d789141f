/*
 * Calls a void method taking a long and an int on the given object through reflection;
 * StringResolver keys supply the class and method name. The Method is looked up once, matched on
 * the exact parameter types long and int, and cached in static fields. Every throwable leaves
 * through rethrow$.
 */
package app.reflect;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class LongIntVoidInvoker
{
  private static Class targetClass;
  private static Method targetMethod;

  public static void applyLongInt(Object instance, long value, int count) throws IllegalAccessException {
    try {
      Class<?> cls = targetClass;
      Method m = targetMethod;
      if (m == null) {
        String className = StringResolver.resolve("40082");
        String mName = StringResolver.resolve("40083");
        Class<?> actualCls = null;
        try { actualCls = ReflectionUtils.forName(className); targetClass = actualCls; }
        catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
        Class[] p = { long.class, int.class };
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
      // The long and int are autoboxed to Long and Integer here; invoke unboxes them back to the
      // primitive parameter types, in the same order as the parameter array.
      Object[] args = { value, count };
      try { m.invoke(instance, args); return; }
      catch (InvocationTargetException e) { throw e.getCause(); }
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // The cast is erased, so whatever was caught is thrown as is without appearing in the throws
    // clause.
    throw (T) thrown;
  }
}
