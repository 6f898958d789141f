/*
 * Invokes a method taking one primitive boolean on a given object by reflection, with the class
 * and method names taken from StringResolver. The Method is looked up only while cachedMethod is
 * null, then kept in static fields so later calls go straight to invoke.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveBooleanSetter2 {
   /**
    * Null until a lookup succeeds; if resolution throws, it stays null and the next call retries.
    */
   private static Method cachedMethod = null;
   private static Class cachedClass = null;

   // Resolves the target method once, walking up the class hierarchy when no public method matches.
   public static void invokeSetBoolean(Object target, boolean value) throws Throwable {
      Class ownerClass = cachedClass;
      Method method = cachedMethod;
      if (method == null) {
         String className = StringResolver.resolve("58780");
         String methodName = StringResolver.resolve("58781");

         Class searchClass;
         try {
            searchClass = ReflectionUtils.forName(className);
            cachedClass = searchClass;
         } catch (ClassNotFoundException e) {
            String message = e.getMessage();
            throw new NoClassDefFoundError(message);
         }

         // Boolean.TYPE matches a primitive boolean parameter, not the Boolean wrapper.
         Class[] parameterTypes = new Class[]{Boolean.TYPE};

         try {
            method = ReflectionUtils.getMethod(searchClass, methodName, parameterTypes);
         } catch (NoSuchMethodException e) {
            while(true) {
               try {
                  method = ReflectionUtils.findDeclaredMethod(searchClass, methodName, parameterTypes);
                  break;
               } catch (NoSuchMethodException e1) {
                  searchClass = searchClass.getSuperclass();
               }
            }
         }

         method.setAccessible(true);
         cachedMethod = method;
      }

      Object[] arguments = new Object[]{value};

      try {
         method.invoke(target, arguments);
      } catch (InvocationTargetException e) {
         // Unwraps so callers see the target method's own exception instead of the reflection
         // wrapper.
         throw e.getCause();
      }
   }
}
