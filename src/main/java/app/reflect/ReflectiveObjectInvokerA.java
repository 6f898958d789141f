/*
 * Calls a one-parameter instance method, located by reflection, on a caller-supplied object and
 * returns the raw result. On the first call, the class name, the method name and the parameter
 * type come from StringResolver keys, and the method found is made accessible and cached. Later
 * calls reuse the cached Method with whatever receiver they pass. Exceptions from the target are
 * unwrapped, and every throwable is rethrown unchanged through throwWithoutSignature.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveObjectInvokerA {
    private static Class<?> targetClass;
    private static Method targetMethod;

        // Invokes a lazily-resolved one-argument method on the given object and returns its result.
   public static Object invokeWithArgA(Object obj, Object arg) throws ClassNotFoundException, IllegalAccessException {
      try {
         Class<?> m = targetClass;
         Method method = targetMethod;

         // The lookup runs only while no Method is cached. A partial failure stores no Method, so
         // the next call repeats the lookup.
         if (method == null) {
            String className = StringResolver.resolve("68137");
            String methodName = StringResolver.resolve("68138");
            try {
               m = ReflectionUtils.forName(className);
               targetClass = m;
            } catch (ClassNotFoundException e) {
               throw new NoClassDefFoundError(e.getMessage());
            }

            Class<?>[] paramTypes = new Class[]{
                  ReflectionUtils.forName(StringResolver.resolve("68139"))
            };

            // The public lookup is tried first. On failure, klass walks from the loaded class up
            // through its superclasses until a declared method matches.
            try {
               method = ReflectionUtils.getMethod(m, methodName, paramTypes);
            } catch (NoSuchMethodException e2) {
               Class<?> klass = m;
               while (true) {
                  try {
                     method = ReflectionUtils.findDeclaredMethod(klass, methodName, paramTypes);
                     break;
                  } catch (NoSuchMethodException ex) {
                     klass = klass.getSuperclass();
                  }
               }
            }

            // Required for a non-public match, and applied before the Method is shared through the
            // cache.
            method.setAccessible(true);
            targetMethod = method;
         }

         Object[] args = new Object[]{arg};
         Object result;
         try {
            // obj is the receiver. For an instance method, Method.invoke throws
            // NullPointerException on a null receiver and IllegalArgumentException on a receiver
            // of the wrong class.
            result = method.invoke(obj, args);
         } catch (InvocationTargetException e) {
            // Passes on the target's own exception rather than the reflection wrapper.
            throw e.getCause();
         }

         return (Object) result;
      } catch (Throwable throwable) {
         throw throwWithoutSignature(throwable);
      }
   }

    /**
     * The erased cast rethrows any throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException throwWithoutSignature(Throwable throwable) throws T {
      throw (T) throwable;
    }
}
