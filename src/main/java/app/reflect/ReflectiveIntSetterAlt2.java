/*
 * Invokes a method taking one primitive int on a given object by reflection, with names from
 * StringResolver, caching the Method in static fields after the first successful lookup.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveIntSetterAlt2 {
   private static Method cachedMethod = null;
   private static Class cachedClass = null;

   // Resolves the declared target method once and caches it.
   public static void invokeSetInt(Object target, int value) throws Throwable {
      Class ownerClass = cachedClass;
      Method method = cachedMethod;
      if (method == null) {
         String className = StringResolver.resolve("59026");
         String methodName = StringResolver.resolve("59027");

         Class searchClass;
         try {
            // The chained assignment stores the loaded class in cachedClass before the method
            // search.
            searchClass = cachedClass = ReflectionUtils.forName(className);
         } catch (ClassNotFoundException e) {
            String message = e.getMessage();
            throw new NoClassDefFoundError(message);
         }

         // Only methods declared on the loaded class itself are searched; a failed search leaves
         // cachedMethod null and its exception propagates to the caller.
         method = ReflectionUtils.findDeclaredMethod(searchClass, methodName, new Class[]{Integer.TYPE});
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
