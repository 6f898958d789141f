/*
 * Calls a one-parameter method, located by reflection, on a caller-supplied object and returns its
 * result untyped. The first call resolves the class, the method name and the single parameter type
 * from StringResolver keys. It then searches public methods first and declared ones up the
 * hierarchy second, and caches the accessible Method. Later calls only build the argument array
 * and invoke. Exceptions from the target are unwrapped, and every failure is rethrown unchanged
 * through throwWithoutSignature.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveObjectInvokerB {
    private static Class<?> targetClass;
    private static Method targetMethod;

   // Invokes a lazily-resolved one-argument method on the given object and returns its result.
   public static Object invokeWithArgB(Object obj, Object arg) throws ClassNotFoundException, IllegalAccessException {
      try {
         Class<?> cls = ReflectiveObjectInvokerB.targetClass;
         Method m = ReflectiveObjectInvokerB.targetMethod;

         // A null Method means nothing is resolved yet. A failed lookup leaves it null, so the
         // work is retried on the next call.
         if (m == null) {
            String className = StringResolver.resolve("68279");
            String methodName = StringResolver.resolve("68280");
            try {
               cls = ReflectionUtils.forName(className);
               ReflectiveObjectInvokerB.targetClass = cls;
            } catch (ClassNotFoundException e) {
               throw new NoClassDefFoundError(e.getMessage());
            }
            Class<?>[] paramTypes =
               new Class[] {
                  ReflectionUtils.forName(StringResolver.resolve("68281"))
               };
            // Public lookup first. If it throws NoSuchMethodException, klass steps from cls up
            // through its superclasses until findDeclaredMethod returns a match.
            try {
               m = ReflectionUtils.getMethod(cls, methodName, paramTypes);
            } catch (NoSuchMethodException e) {
               Class<?> klass = cls;
               while (true) {
                  try {
                     m = ReflectionUtils.findDeclaredMethod(klass, methodName, paramTypes);
                     break;
                  } catch (NoSuchMethodException ex) {
                     klass = klass.getSuperclass();
                  }
               }
            }
            // Lets a non-public declared method be called. It is set before caching, so later
            // calls need no further setup.
            m.setAccessible(true);
            ReflectiveObjectInvokerB.targetMethod = m;
         }
         Object[] args = new Object[] {arg};
         Object result;
         try {
            // The receiver is the caller's obj. An instance method requires it to be non-null and
            // of a compatible class, or Method.invoke throws.
            result = m.invoke(obj, args);
         } catch (InvocationTargetException e) {
            // Surfaces the target's own exception to the caller.
            throw e.getCause();
         }
         return (Object) result;
      } catch (Throwable throwable) {
         throw throwWithoutSignature(throwable);
      }
   }

   /**
    * Generic erasure lets checked throwables escape through here without being declared.
    */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException throwWithoutSignature(Throwable throwable) throws T {
      throw (T) throwable;
   }
}
