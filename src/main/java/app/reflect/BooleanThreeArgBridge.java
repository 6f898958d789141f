/*
 * Reflectively calls a three-parameter boolean method, passing all three caller objects as its
 * arguments with the resolved class as the receiver. Its class, name and each parameter type come
 * from StringResolver keys and are resolved on the first call. The public lookup is tried first;
 * if it fails, declared methods are searched from the class upward through its superclasses. The
 * found Method is made accessible and cached statically, so later calls only build the argument
 * array and invoke.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BooleanThreeArgBridge
{
  private static Class targetClass;
  private static Method targetMethod;

  public static boolean checkThreeArgs(Object paramObject1, Object paramObject2, Object paramObject3)
    throws ClassNotFoundException, IllegalAccessException
  {
    try
    {
      Class localClass1 = targetClass;
      Method localMethod = targetMethod;
      if (localMethod == null)
      {
        String str1 = StringResolver.resolve("66312");
        String str2 = StringResolver.resolve("66313");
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
        // The three parameter classes are filled by position, so indexes 0, 1 and 2 must match the
        // target's declared parameter order exactly or neither lookup finds it.
        Class[] arrayOfClass = new Class[3];
        String str3 = StringResolver.resolve("66314");
        Class localClass2 = ReflectionUtils.forName(str3);
        arrayOfClass[0] = localClass2;
        String str4 = StringResolver.resolve("66315");
        Class localClass3 = ReflectionUtils.forName(str4);
        arrayOfClass[1] = localClass3;
        String str5 = StringResolver.resolve("66316");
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
      // Argument i goes to parameter i: paramObject1, paramObject2 and paramObject3 fill indexes 0
      // to 2.
      Object[] arrayOfObject = new Object[3];
      arrayOfObject[0] = paramObject1;
      arrayOfObject[1] = paramObject2;
      arrayOfObject[2] = paramObject3;
      Boolean localBoolean;
      try
      {
        Object localObject2 = localMethod.invoke(localClass1, arrayOfObject);
        localBoolean = (Boolean)localObject2;
        // A null return throws NullPointerException here during unboxing, and a non-Boolean return
        // throws ClassCastException on the line before.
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
