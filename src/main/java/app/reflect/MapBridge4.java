/*
 * Reflectively calls a three-parameter method that returns a Map, with the first caller object as
 * the receiver and the remaining two objects plus a boolean as arguments. On the first call the
 * class, method name and two object parameter types are resolved from StringResolver keys; the
 * third parameter type is primitive boolean. A public lookup is tried before a declared-method
 * search up the superclass chain, and the accessible Method is cached statically for later calls.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class MapBridge4
{
  private static Class targetClass;
  private static Method targetMethod;

  public static Map fetchMap(Object paramObject1, Object paramObject2, Object paramObject3, boolean paramBoolean)
    throws ClassNotFoundException, IllegalAccessException
  {
    try
    {
      Object localObject1 = targetClass;
      Method localMethod = targetMethod;
      if (localMethod == null)
      {
        String str1 = StringResolver.resolve("66226");
        String str2 = StringResolver.resolve("66227");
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
        Class[] arrayOfClass = new Class[3];
        String str3 = StringResolver.resolve("66228");
        Class localClass2 = ReflectionUtils.forName(str3);
        arrayOfClass[0] = localClass2;
        String str4 = StringResolver.resolve("66229");
        Class localClass3 = ReflectionUtils.forName(str4);
        arrayOfClass[1] = localClass3;
        // Boolean.TYPE is the primitive boolean class, so only a method declared with a primitive
        // boolean third parameter matches, not one taking Boolean.
        Class localClass4 = Boolean.TYPE;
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
      Object[] arrayOfObject = new Object[3];
      arrayOfObject[0] = paramObject2;
      arrayOfObject[1] = paramObject3;
      // invoke takes objects, so the flag is boxed here and unboxed again to fit the primitive
      // parameter. For example, fetchMap(r, a, b, true) passes a, b and Boolean.TRUE to the method
      // on r.
      Boolean localBoolean = Boolean.valueOf(paramBoolean);
      arrayOfObject[2] = localBoolean;
      Map localMap;
      try
      {
        Object localObject2 = localMethod.invoke(paramObject1, arrayOfObject);
        // The raw Map cast does not check key or value types, and a null return passes through.
        localMap = (Map)localObject2;
        return localMap;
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
