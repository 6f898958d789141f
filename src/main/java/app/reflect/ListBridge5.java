/*
 * Reflectively calls a two-parameter method that returns a List, with the first caller object as
 * the receiver and the other two as arguments. On the first call the class, method name and both
 * parameter types are resolved from StringResolver keys. The method is looked up publicly first
 * and then among declared methods up the superclass chain, made accessible and cached in static
 * fields. Later calls skip the lookup, and all failures leave through sneakyThrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ListBridge5
{
  private static Class targetClass;
  private static Method targetMethod;

  public static List fetchList(Object paramObject1, Object paramObject2, Object paramObject3)
    throws ClassNotFoundException, IllegalAccessException
  {
    try
    {
      Object localObject = targetClass;
      Method localMethod = targetMethod;
      if (localMethod == null)
      {
        String str1 = StringResolver.resolve("66089");
        String str2 = StringResolver.resolve("66090");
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
        // The two parameter classes are filled by position and must match the target's declared
        // parameter order.
        Class[] arrayOfClass = new Class[2];
        String str3 = StringResolver.resolve("66091");
        Class localClass2 = ReflectionUtils.forName(str3);
        arrayOfClass[0] = localClass2;
        String str4 = StringResolver.resolve("66092");
        Class localClass3 = ReflectionUtils.forName(str4);
        arrayOfClass[1] = localClass3;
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
              Class localClass4 = localClass1.getSuperclass();
              localClass1 = localClass4;
            }
        }
        localMethod.setAccessible(true);
        targetMethod = localMethod;
      }
      // For example, fetchList(r, x, y) invokes the method on r with x at index 0 and y at index
      // 1.
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = paramObject2;
      arrayOfObject[1] = paramObject3;
      List localList;
      try
      {
        Object localObject2 = localMethod.invoke(paramObject1, arrayOfObject);
        // The raw List cast checks only the container type, not the elements; a null return passes
        // through as null.
        localList = (List)localObject2;
        return localList;
      }
      catch (InvocationTargetException localInvocationTargetException)
      {
        // Unwrapped so callers see the target's own exception instead of
        // InvocationTargetException.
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
