/*
 * Reflectively calls a two-parameter method that returns a boolean, with the resolved class as the
 * receiver and the two caller objects as arguments. The first call builds the class, name and
 * parameter types from StringResolver keys. It searches public methods first, then declared
 * methods up the superclass chain, and caches the accessible Method in a static field. A null
 * targetMethod is what triggers this setup, so it repeats until a lookup succeeds.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BooleanTwoArgBridge2
{
  private static Class targetClass;
  private static Method targetMethod;

  public static boolean checkTwoArgs(Object paramObject1, Object paramObject2)
    throws ClassNotFoundException, IllegalAccessException
  {
    try
    {
      // The locals start from the cached values; on the first call both are replaced by the lookup
      // below.
      Class localClass1 = targetClass;
      Method localMethod = targetMethod;
      if (localMethod == null)
      {
        String str1 = StringResolver.resolve("66000");
        String str2 = StringResolver.resolve("66001");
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
        // Entries are filled by position, so indexes 0 and 1 must list the target's parameter
        // types in declared order for either lookup to match.
        Class[] arrayOfClass = new Class[2];
        String str3 = StringResolver.resolve("66002");
        Class localClass2 = ReflectionUtils.forName(str3);
        arrayOfClass[0] = localClass2;
        String str4 = StringResolver.resolve("66003");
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
        // Required for the non-public methods the declared search can return; without it invoke
        // would throw IllegalAccessException.
        localMethod.setAccessible(true);
        targetMethod = localMethod;
      }
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = paramObject1;
      arrayOfObject[1] = paramObject2;
      Boolean localBoolean;
      try
      {
        // paramObject1 becomes the first argument, not the receiver. The class object stands in as
        // the receiver, which Method.invoke ignores for a static method.
        Object localObject2 = localMethod.invoke(localClass1, arrayOfObject);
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
    throw (T)paramThrowable;
  }
}
