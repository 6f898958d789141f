/*
 * Reflectively calls a no-argument boolean method on the given object and returns its value. The
 * first call resolves the class and method names from StringResolver keys and tries the public
 * lookup. If that fails, it searches declared methods up the superclass chain, makes the result
 * accessible and caches it. Later calls reuse the cached Method. Exceptions thrown by the target
 * are unwrapped and, like lookup failures, rethrown through sneakyThrow without being declared.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BooleanCallBridge7
{
  private static Class targetClass;
  private static Method targetMethod;

  public static boolean invokeBooleanMethod(Object paramObject)
  {
    try
    {
      Object localObject = targetClass;
      Method localMethod = targetMethod;
      if (localMethod == null)
      {
        String str1 = StringResolver.resolve("65832");
        String str2 = StringResolver.resolve("65833");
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
        // An empty parameter-type array selects the overload with no parameters, and the same
        // empty shape is used for the argument array at invocation.
        Class[] arrayOfClass = new Class[0];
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
              // Each failed declared lookup moves one level up the hierarchy; the loop ends only
              // when a lookup succeeds.
              Class localClass2 = localClass1.getSuperclass();
              localClass1 = localClass2;
            }
        }
        localMethod.setAccessible(true);
        targetMethod = localMethod;
      }
      Object[] arrayOfObject = new Object[0];
      Boolean localBoolean;
      try
      {
        Object localObject2 = localMethod.invoke(paramObject, arrayOfObject);
        localBoolean = (Boolean)localObject2;
        // Unboxing throws NullPointerException if the target returned null.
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
