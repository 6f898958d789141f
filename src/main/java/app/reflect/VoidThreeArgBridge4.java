/*
 * Reflectively calls a three-parameter method on the first caller object, passing the other three
 * objects as its arguments and discarding any result. On the first call the class, method name and
 * all three parameter types come from StringResolver keys. The public lookup is tried first, then
 * a declared-method search up the superclass chain. The accessible Method is cached in static
 * fields for later calls.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class VoidThreeArgBridge4
{
  private static Class targetClass;
  private static Method targetMethod;

  public static void runThreeArgs(Object paramObject1, Object paramObject2, Object paramObject3, Object paramObject4)
    throws ClassNotFoundException, IllegalAccessException
  {
    try
    {
      Object localObject = targetClass;
      Method localMethod = targetMethod;
      if (localMethod == null)
      {
        String str1 = StringResolver.resolve("66048");
        String str2 = StringResolver.resolve("66049");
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
        // The three types are placed by position and must match the target's declared parameter
        // order for either lookup to succeed.
        Class[] arrayOfClass = new Class[3];
        String str3 = StringResolver.resolve("66050");
        Class localClass2 = ReflectionUtils.forName(str3);
        arrayOfClass[0] = localClass2;
        String str4 = StringResolver.resolve("66051");
        Class localClass3 = ReflectionUtils.forName(str4);
        arrayOfClass[1] = localClass3;
        String str5 = StringResolver.resolve("66052");
        Class localClass4 = ReflectionUtils.forName(str5);
        arrayOfClass[2] = localClass4;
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
              Class localClass5 = localClass1.getSuperclass();
              localClass1 = localClass5;
            }
        }
        localMethod.setAccessible(true);
        targetMethod = localMethod;
      }
      // For example, runThreeArgs(r, a, b, c) invokes the method on r with a, b and c at indexes 0
      // to 2.
      Object[] arrayOfObject = new Object[3];
      arrayOfObject[0] = paramObject2;
      arrayOfObject[1] = paramObject3;
      arrayOfObject[2] = paramObject4;
      try
      {
        localMethod.invoke(paramObject1, arrayOfObject);
        return;
      }
      catch (InvocationTargetException localInvocationTargetException)
      {
        // Rethrows the exception raised inside the target instead of the reflective wrapper; it
        // then passes through sneakyThrow as is.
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
