/*
 * Reflectively calls a method that takes one primitive boolean on the given object and discards
 * any result. The first call resolves the class and method name from StringResolver keys and tries
 * a public lookup. If that fails, it searches declared methods up the superclass chain, makes the
 * method accessible and caches it statically. Later calls only box the flag and invoke.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class VoidBooleanBridge4
{
  private static Class targetClass;
  private static Method targetMethod;

  public static void runWithFlag(Object paramObject, boolean paramBoolean)
    throws Throwable
  {
    Object localObject = targetClass;
    Method localMethod = targetMethod;
    if (localMethod == null)
    {
      String str1 = StringResolver.resolve("65911");
      String str2 = StringResolver.resolve("65912");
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
      Class[] arrayOfClass = new Class[1];
      // This is the primitive boolean class, so the lookup matches only a method declared with a
      // primitive boolean parameter.
      Class localClass2 = Boolean.TYPE;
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
    // invoke unboxes this Boolean to fit the primitive parameter; for example, runWithFlag(r,
    // false) passes Boolean.FALSE to the method on r.
    Boolean localBoolean = Boolean.valueOf(paramBoolean);
    arrayOfObject[0] = localBoolean;
    try
    {
      localMethod.invoke(paramObject, arrayOfObject);
      return;
    }
    catch (InvocationTargetException localInvocationTargetException)
    {
      // Surfaces the target's own exception instead of InvocationTargetException.
      throw localInvocationTargetException.getCause();
    }
  }
}
