/*
 * Invokes a method taking one primitive boolean on a given object by reflection, with class and
 * method names from StringResolver. The lookup runs while cachedMethod is null; once it succeeds,
 * the cached Method is invoked directly on later calls.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveBooleanSetterAlt {
   /**
    * Static, so one resolved Method serves every caller; it is assigned only after setAccessible,
    * so the cached value is ready to invoke.
    */
   private static Method cachedMethod = null;
   private static Class cachedClass = null;

   // Resolves the target method once, walking up the class hierarchy when no public method matches.
   public static void invokeSetBoolean(Object target, boolean value) throws Throwable {
      Class ownerClass = cachedClass;
      Method method = cachedMethod;
      if (method == null) {
         String className = StringResolver.resolve("58819");
         String methodName = StringResolver.resolve("58820");

         Class searchClass;
         try {
            searchClass = ReflectionUtils.forName(className);
            cachedClass = searchClass;
         } catch (ClassNotFoundException e) {
            String message = e.getMessage();
            // The checked lookup failure becomes an Error carrying the same message.
            throw new NoClassDefFoundError(message);
         }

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

         // Lets invoke reach a non-public method found by the declared-method search.
         method.setAccessible(true);
         cachedMethod = method;
      }

      Object[] arguments = new Object[]{value};

      try {
         method.invoke(target, arguments);
      } catch (InvocationTargetException e) {
         throw e.getCause();
      }
   }
}
