/*
 * Turns one object into a zzp by calling a one-parameter method located by reflection. On first
 * use, the class, the method name and the parameter type come from StringResolver keys, and the
 * accessible Method is cached in a static field. Every later call reuses that Method. Whatever
 * goes wrong, including an exception from the target or a failed cast, is rethrown unchanged
 * through throwWithoutSignature, so more than the two declared checked exceptions can escape.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_common.zzp;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveDetectorResultConverter {
    private static Class<?> targetClass;
    private static Method targetMethod;

        public static zzp toDetectorResult(Object arg) throws ClassNotFoundException, IllegalAccessException {
      try {
         Class<?> m = targetClass;
         Method method = targetMethod;

         // A null Method means nothing has been resolved yet. A lookup that fails part-way stores
         // no Method, so it is retried on the next call.
         if (method == null) {
            String className = StringResolver.resolve("68052");
            String methodName = StringResolver.resolve("68053");

            try {
               m = ReflectionUtils.forName(className);
               ReflectiveDetectorResultConverter.targetClass = m;
            } catch (ClassNotFoundException e) {
               throw new NoClassDefFoundError(e.getMessage());
            }

            Class<?>[] paramTypes = new Class[]{
               ReflectionUtils.forName(StringResolver.resolve("68054"))
            };

            // The public lookup comes first. On failure, the declared methods of m and then its
            // superclasses are searched until one matches.
            try {
               method = ReflectionUtils.getMethod(m, methodName, paramTypes);
            } catch (NoSuchMethodException e2) {
               while (true) {
                  try {
                     method = ReflectionUtils.findDeclaredMethod(m, methodName, paramTypes);
                     break;
                  } catch (NoSuchMethodException e3) {
                     m = m.getSuperclass();
                  }
               }
            }

            // Needed when the match is a non-public declared method. The Method is cached only
            // after this succeeds.
            method.setAccessible(true);
            targetMethod = method;
         }

         Object[] args = new Object[]{arg};
         Object result;

         try {
            result = method.invoke(m, args);
         } catch (InvocationTargetException e4) {
            // Unwraps InvocationTargetException so the target's own exception reaches the caller.
            throw e4.getCause();
         }

         // A result of any other type fails here with ClassCastException, which the catch below
         // rethrows as it is.
         return (zzp) result;
      } catch (Throwable throwable) {
         throw ReflectiveDetectorResultConverter.throwWithoutSignature(throwable);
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
