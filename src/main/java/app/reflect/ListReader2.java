/*
 * Returns a List from the given object by reflectively invoking a no-argument method whose class
 * and name are resolved through StringResolver. The raw List cast checks only the List type, not
 * the element type. Lookup and caching follow the first-call pattern: load the class, search
 * public then declared methods up the superclass chain, make the result accessible, store it.
 */
package app.reflect;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class ListReader2
{
  private static Class targetClass;
  private static Method targetMethod;

  public static List readList(Object instance) throws Throwable {
    Class<?> cls = targetClass;
    Method method = targetMethod;
    if (method == null) {
      String className = StringResolver.resolve("40008");
      String methodName = StringResolver.resolve("40009");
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
      method.setAccessible(true);
      targetMethod = method;
    }
    Object[] params = new Object[0];
    // Throwing the cause of InvocationTargetException means callers see the target's exception,
    // which readList's throws Throwable clause allows.
    try { return (List)method.invoke(instance, params); }
    catch (InvocationTargetException e) { throw e.getCause(); }
  }
}
