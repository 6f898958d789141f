/*
 * Reflectively calls a one-parameter method and returns its result as a plain Object, with the
 * first caller object as the receiver and the second as the sole argument. The class, method name
 * and parameter type come from StringResolver keys resolved on the first call. The public lookup
 * is tried first, then a declared-method search up the superclass chain. The found Method is made
 * accessible and cached statically.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ObjectCallBridge3
{
  private static Class targetClass;
  private static Method targetMethod;

  public static Object invokeObjectMethod(Object paramObject1, Object paramObject2)
  {
    try
    {
      Object localObject = targetClass;
      Method localMethod = targetMethod;
      if (localMethod == null)
      {
        String str1 = StringResolver.resolve("65795");
        String str2 = StringResolver.resolve("65796");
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
        // The parameter class is resolved outside the try that converts class lookup failures, so
        // a missing type escapes as ClassNotFoundException through sneakyThrow.
        Class[] arrayOfClass = new Class[1];
        String str3 = StringResolver.resolve("65797");
        Class localClass1 = ReflectionUtils.forName(str3);
        arrayOfClass[0] = localClass1;
        try
        {
          Method localMethod2 = ReflectionUtils.getMethod(localClass, str2, arrayOfClass);
          localMethod = localMethod2;
        }
        catch (NoSuchMethodException localNoSuchMethodException1)
        {
          // Not public: search the declared methods up the class hierarchy
          while (true)
            try
            {
              Method localMethod1 = ReflectionUtils.findDeclaredMethod(localClass, str2, arrayOfClass);
              localMethod = localMethod1;
              break;
            }
            catch (NoSuchMethodException localNoSuchMethodException2)
            {
              Class localClass2 = localClass.getSuperclass();
              localClass = localClass2;
            }
        }
        localMethod.setAccessible(true);
        targetMethod = localMethod;
      }
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramObject2;
      try
      {
        Object localObject2 = localMethod.invoke(paramObject1, arrayOfObject);
        // Returned as is with no cast: a primitive return value arrives boxed, and a void target
        // yields null.
        return localObject2;
      }
      catch (InvocationTargetException localInvocationTargetException)
      {
        // Unwrapped so callers see the target's own exception.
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
