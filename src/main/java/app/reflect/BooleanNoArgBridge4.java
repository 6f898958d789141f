/*
 * Reflectively calls a one-parameter method that returns a boolean, passing the given object as
 * its only argument rather than as the receiver. The class, method name and parameter type come
 * from StringResolver keys. The first call resolves them, prefers a public match, otherwise
 * searches declared methods up the superclass chain, and then caches the accessible Method. Later
 * calls read the static fields and go straight to invoke.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BooleanNoArgBridge4
{
  private static Class targetClass;
  private static Method targetMethod;

  public static boolean checkFlag(Object paramObject)
  {
    try
    {
      // On a cache hit this is the stored target class, which later serves as the invoke receiver.
      Class localClass1 = targetClass;
      Method localMethod = targetMethod;
      if (localMethod == null)
      {
        String str1 = StringResolver.resolve("66264");
        String str2 = StringResolver.resolve("66265");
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
        Class[] arrayOfClass = new Class[1];
        String str3 = StringResolver.resolve("66266");
        // A missing parameter type is not converted to NoClassDefFoundError; its
        // ClassNotFoundException leaves through sneakyThrow unchanged.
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
        localMethod.setAccessible(true);
        targetMethod = localMethod;
      }
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramObject;
      Boolean localBoolean;
      try
      {
        // The class is passed as the receiver, relying on Method.invoke ignoring the receiver for
        // a static method. On the first call this is the class where the method was found, which
        // may be a superclass after the search loop.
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
