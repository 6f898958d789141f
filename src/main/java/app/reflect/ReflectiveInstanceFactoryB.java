/*
 * Creates a new zzb on each call through a no-argument constructor located by reflection. The
 * first call resolves the class name from a StringResolver key, takes its declared no-argument
 * constructor, makes it accessible and caches it with the class. Later calls only call
 * newInstance. Every failure, including one thrown inside the constructor, is rethrown unchanged
 * through throwWithoutSignature.
 */
package app.reflect;

import com.google.mlkit.vision.common.internal.zzb;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveInstanceFactoryB {
    private static Class<?> targetClass;
    private static Constructor<?> targetConstructor;

    // Lazily resolves the target class's no-arg constructor and returns a new instance built with it.
   public static zzb createInstanceB() {
      try {
         Class<?> cls = targetClass;
         Constructor<?> cons = targetConstructor;

         // A null constructor is the only trigger for the lookup. A failed lookup caches nothing
         // and is redone on the next call.
         if (cons == null) {
            String className = StringResolver.resolve("68172");
            try {
               cls = ReflectionUtils.forName(className);
               targetClass = cls;
            } catch (ClassNotFoundException e) {
               throw new NoClassDefFoundError(e.getMessage());
            }

            // Also matches a non-public constructor, hence the setAccessible call before caching.
            cons = cls.getDeclaredConstructor();

            cons.setAccessible(true);
            targetConstructor = cons;
         }

         Object[] args = new Object[0];
         Object instance;
         try {
            instance = cons.newInstance(args);
         } catch (InvocationTargetException e) {
            // Rethrows the constructor's own exception instead of the reflection wrapper.
            throw e.getCause();
         }

         return (zzb) instance;
      } catch (Throwable throwable) {
         throw throwWithoutSignature(throwable);
      }
   }

    /**
     * The cast is erased, so checked throwables pass through undeclared.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException throwWithoutSignature(Throwable throwable) throws T {
      throw (T) throwable;
    }
}
