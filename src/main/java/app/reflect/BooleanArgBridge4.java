/*
 * Calls a one-argument boolean method by reflection on a caller-supplied instance, caching the
 * resolved Class and Method in static fields after the first lookup. For example, testObject(a, b)
 * runs the cached method on a with b as its argument and unboxes the result. The method is found
 * with a single findDeclaredMethod call on the resolved class, with no public lookup and no
 * superclass retry. Every failure, checked or not, leaves through sneakyThrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BooleanArgBridge4
{
  private static Class targetClass;
  private static Method targetMethod;

  public static boolean testObject(Object paramObject1, Object paramObject2)
  {
    try
    {
      Object localObject = targetClass;
      Method localMethod1 = targetMethod;
      if (localMethod1 == null)
      {
        String str1 = StringResolver.resolve("65955");
        String str2 = StringResolver.resolve("65956");
        Class localClass;
        try
        {
          localClass = ReflectionUtils.forName(str1);
          targetClass = localClass;
        }
        catch (ClassNotFoundException localClassNotFoundException)
        {
          NoClassDefFoundError localNoClassDefFoundError = new NoClassDefFoundError(localClassNotFoundException.getMessage());
          throw localNoClassDefFoundError;
        }
        String str3 = StringResolver.resolve("65957");
        Class localClass1 = ReflectionUtils.forName(str3);
        Method localMethod2 = ReflectionUtils.findDeclaredMethod(localClass, str2, localClass1);
        // Needed so that a non-public declared method can be invoked without
        // IllegalAccessException.
        localMethod2.setAccessible(true);
        targetMethod = localMethod2;
        localMethod1 = localMethod2;
      }
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramObject2;
      Boolean localBoolean;
      try
      {
        Object localObject2 = localMethod1.invoke(paramObject1, arrayOfObject);
        // A null result fails on unboxing with NullPointerException, and a non-Boolean result
        // fails here with ClassCastException.
        localBoolean = (Boolean)localObject2;
        return localBoolean.booleanValue();
      }
      catch (InvocationTargetException localInvocationTargetException)
      {
        throw localInvocationTargetException.getCause();
      }
    }
    catch (Throwable localThrowable)
    {
      throw sneakyThrow(localThrowable);
    }
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable paramThrowable)
    throws T
  {
    // The cast to the erased type parameter performs no check at run time, so the original
    // throwable propagates unchanged even if it is checked; the caller's throw of the return value
    // is never reached.
    throw (T)paramThrowable;
  }
}
