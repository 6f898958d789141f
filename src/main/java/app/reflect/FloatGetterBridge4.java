/*
 * Reads a float by reflectively calling a no-argument method on the given object. The target class
 * and method name come from StringResolver keys. The first call looks up a public method, falls
 * back to searching declared methods up the superclass chain, makes the method accessible and
 * caches it statically. Because the method declares Throwable, lookup failures and the target's
 * own exceptions reach the caller without wrapping.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class FloatGetterBridge4
{
  private static Class targetClass;
  private static Method targetMethod;

  public static float getFloat(Object paramObject)
    throws Throwable
  {
    Object localObject = targetClass;
    Method localMethod = targetMethod;
    if (localMethod == null)
    {
      String str1 = StringResolver.resolve("37540");
      String str2 = StringResolver.resolve("37541");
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
      // An empty type array selects the overload with no parameters.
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
            Class localClass2 = localClass1.getSuperclass();
            localClass1 = localClass2;
          }
      }
      localMethod.setAccessible(true);
      targetMethod = localMethod;
    }
    Object[] arrayOfObject = new Object[0];
    Float localFloat;
    try
    {
      Object localObject2 = localMethod.invoke(paramObject, arrayOfObject);
      // A primitive float return arrives from invoke boxed as Float; a null return fails on the
      // next line's unboxing with NullPointerException.
      localFloat = (Float)localObject2;
      return localFloat.floatValue();
    }
    catch (InvocationTargetException localInvocationTargetException)
    {
      // Rethrows the target's own exception instead of the reflective wrapper.
      throw localInvocationTargetException.getCause();
    }
  }
}
