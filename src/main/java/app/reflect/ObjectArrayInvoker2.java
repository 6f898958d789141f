/*
 * Invokes a no-argument method on the target and returns its result as an Object array. It
 * resolves the owner class and method name through StringResolver and caches the accessible Method
 * in static fields after the first successful lookup. The method itself declares Throwable, so the
 * target's own exceptions pass straight to the caller.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ObjectArrayInvoker2 {
   private static Class cachedClass;
   private static Method cachedMethod;

   public static Object[] invokeObjectArray(Object target) throws Throwable {
      Class cls = cachedClass;
      Method method = cachedMethod;
      // The cached Method is set only after the whole lookup succeeds, so any failure leaves it
      // null for a retry on the next call.
      if (method == null) {
         String className = StringResolver.resolve("52894");
         String methodName = StringResolver.resolve("52895");

         Class loadedClass;
         try {
            loadedClass = ReflectionUtils.forName(className);
            cachedClass = loadedClass;
         } catch (ClassNotFoundException e) {
            String msg = e.getMessage();
            throw new NoClassDefFoundError(msg);
         }

         Class cls2 = loadedClass;
         Class[] paramTypes = new Class[0];

         Method found;
         try {
            found = ReflectionUtils.getMethod(cls2, methodName, paramTypes);
         } catch (NoSuchMethodException e) {
            // not public: search declared methods up the class hierarchy
            while(true) {
               try {
                  found = ReflectionUtils.findDeclaredMethod(cls2, methodName, paramTypes);
                  break;
               } catch (NoSuchMethodException notDeclared) {
                  // Example: a method declared only in parent P of loaded class C fails on C, then
                  // is found on P.
                  cls2 = cls2.getSuperclass();
               }
            }
         }

         found.setAccessible(true);
         method = found;
         cachedMethod = found;
      }

      Object[] args = new Object[0];

      try {
         // A null result comes back as null. Any value that is not an Object array raises
         // ClassCastException.
         return (Object[])method.invoke(target, args);
      } catch (InvocationTargetException e) {
         // The caller sees the target's original exception, not InvocationTargetException.
         throw e.getCause();
      }
   }
}
