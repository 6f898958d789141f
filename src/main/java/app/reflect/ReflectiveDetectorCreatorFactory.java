/*
 * Builds MultiFlavorDetectorCreator instances through a one-parameter constructor located by
 * reflection. The first call resolves the class name and the parameter type name from
 * StringResolver keys, fetches the declared constructor, makes it accessible and caches it. Later
 * calls go straight to newInstance. An exception thrown by the constructor is unwrapped and, like
 * every other failure, rethrown unchanged.
 */
package app.reflect;

import com.google.mlkit.vision.common.internal.MultiFlavorDetectorCreator;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveDetectorCreatorFactory {
    private static Class<?> targetClass;
    private static Constructor<?> targetConstructor;

    // Lazily reflectively constructs a new MultiFlavorDetectorCreator using the provided parameter.
   public static MultiFlavorDetectorCreator createDetectorCreator(Object param) {
      try {
         Class<?> cls = targetClass;
         Constructor<?> cons = targetConstructor;

         // Only the cached constructor is checked, so a failure after the class has loaded leaves
         // it null and the next call retries from the start.
         if (cons == null) {
            String className = StringResolver.resolve("68393");
            try {
               cls = ReflectionUtils.forName(className);
               targetClass = cls;
            } catch (ClassNotFoundException e) {
               throw new NoClassDefFoundError(e.getMessage());
            }

            // getDeclaredConstructor also matches non-public constructors, which is why
            // setAccessible follows before the constructor is cached.
            cons =
                  cls.getDeclaredConstructor(
                  ReflectionUtils.forName(StringResolver.resolve("68394"))
                  );

            cons.setAccessible(true);
            targetConstructor = cons;
         }

         Object[] args = new Object[] {param};
         Object instance;
         try {
            instance = cons.newInstance(args);
         } catch (InvocationTargetException e) {
            // Gives the caller the constructor's own exception instead of the reflection wrapper.
            throw e.getCause();
         }

         return (MultiFlavorDetectorCreator) instance;
      } catch (Throwable throwable) {
         throw throwWithoutSignature(throwable);
      }
   }
   /**
    * The cast is erased, so checked throwables pass through without being declared. The return
    * type only lets callers write throw.
    */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException throwWithoutSignature(Throwable throwable) throws T {
      throw (T) throwable;
    }
    
}
