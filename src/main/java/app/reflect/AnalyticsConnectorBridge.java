/*
 * Obtains an AnalyticsConnector by reflectively calling a one-argument method whose class, name
 * and parameter type come from StringResolver keys. The first call resolves the class and method,
 * makes the method accessible and caches both in static fields. Later calls go straight to the
 * invocation. A non-null cached Method is the only sign that setup finished, so a failed lookup
 * leaves it null and the next call repeats the whole lookup.
 */
package app.reflect;

import com.google.firebase.analytics.connector.AnalyticsConnector;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class AnalyticsConnectorBridge
{
  private static Class targetClass;
  private static Method targetMethod;

  public static AnalyticsConnector createAnalyticsConnector(Object paramObject)
    throws Throwable
  {
    Class localClass = targetClass;
    Method localMethod = targetMethod;
    if (localMethod == null)
    {
      String str1 = StringResolver.resolve("65752");
      String str2 = StringResolver.resolve("65753");
      try
      {
        localClass = ReflectionUtils.forName(str1);
        targetClass = localClass;
      }
      catch (ClassNotFoundException localClassNotFoundException)
      {
        // Converts the checked lookup failure into an Error that carries only the message, so
        // callers see NoClassDefFoundError rather than ClassNotFoundException.
        NoClassDefFoundError localNoClassDefFoundError = new NoClassDefFoundError(localClassNotFoundException.getMessage());
        throw localNoClassDefFoundError;
      }
      Class[] arrayOfClass = new Class[1];
      String str3 = StringResolver.resolve("65754");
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
    arrayOfObject[0] = paramObject;
    try
    {
      // The class object is passed as the receiver, which Method.invoke ignores when the target
      // method is static; paramObject becomes the sole argument.
      AnalyticsConnector localAnalyticsConnector = (AnalyticsConnector)localMethod.invoke(localClass, arrayOfObject);
      return localAnalyticsConnector;
    }
    catch (InvocationTargetException localInvocationTargetException)
    {
      // Unwraps the reflective wrapper so the caller receives the exception the target method
      // itself threw.
      throw localInvocationTargetException.getCause();
    }
  }
}
