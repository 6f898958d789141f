/*
 * Reflectively calls a one-parameter method that returns an int, using the first caller object as
 * the receiver and the second as the sole argument. The class, method name and parameter type come
 * from StringResolver keys on the first call. A public match is tried before a declared-method
 * search that climbs superclasses. The accessible Method is cached and reused by later calls; for
 * example, getInteger(a, b) runs the cached method on a with b and returns the unboxed result.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IntegerBridge2
{
  private static Class targetClass;
  private static Method targetMethod;

  public static int getInteger(Object paramObject1, Object paramObject2)
    throws ClassNotFoundException, IllegalAccessException
  {
    try
    {
      Object localObject1 = targetClass;
      Method localMethod = targetMethod;
      if (localMethod == null)
      {
        String str1 = StringResolver.resolve("66129");
        String str2 = StringResolver.resolve("66130");
        Class localClass1;
        try
        {
          localClass1 = ReflectionUtils.forName(str1);
          targetClass = localClass1;
        }
        catch (ClassNotFoundException localClassNotFoundException)
        {
          NoClassDefFoundError localNoClassDefFoundError = new NoClassDefFoundError(localClassNotFoundException.getMessage());
          throw localNoClassDefFoundError;
        }
        // The single parameter class must exist; otherwise its ClassNotFoundException escapes
        // unconverted through sneakyThrow.
        Class[] arrayOfClass = new Class[1];
        String str3 = StringResolver.resolve("66131");
        Class localClass2 = ReflectionUtils.forName(str3);
        arrayOfClass[0] = localClass2;
        try
        {
          Method localMethod2 = ReflectionUtils.getMethod(localClass1, str2, arrayOfClass);
          localMethod = localMethod2;
        }
        catch (NoSuchMethodException localNoSuchMethodException1)
        {
          // Not public: search the declared methods up the class hierarchy
          while (true)
            try
            {
              Method localMethod1 = ReflectionUtils.findDeclaredMethod(localClass1, str2, arrayOfClass);
              localMethod = localMethod1;
              break;
            }
            catch (NoSuchMethodException localNoSuchMethodException2)
            {
              Class localClass3 = localClass1.getSuperclass();
              localClass1 = localClass3;
            }
        }
        // Without this, a non-public method returned by the declared search would fail at invoke
        // with IllegalAccessException.
        localMethod.setAccessible(true);
        targetMethod = localMethod;
      }
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramObject2;
      Integer localInteger;
      try
      {
        Object localObject2 = localMethod.invoke(paramObject1, arrayOfObject);
        localInteger = (Integer)localObject2;
        // A primitive int return arrives boxed as Integer; a null return would throw
        // NullPointerException on unboxing.
        return localInteger.intValue();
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
    throw (T)paramThrowable;
  }
}
