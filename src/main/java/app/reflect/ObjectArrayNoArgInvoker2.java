/*
 * Calls a no-argument method on the given target through reflection and returns the Object array
 * it produces. The first call resolves the owner class and method name from StringResolver keys,
 * tries the public lookup, and otherwise scans declared methods up the superclass chain. It then
 * caches the accessible Method in a static field. Checked exceptions from any step leave through
 * sneakyThrow without being declared.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ObjectArrayNoArgInvoker2 {
   private static Class cachedClass;
   private static Method cachedMethod;

   public static Object[] invokeObjectArrayNoArg(Object target) {
      try {
         Class cls = cachedClass;
         Method method = cachedMethod;
         // Only a non-null cached Method skips the lookup. It is stored last, after setAccessible,
         // so a partly failed lookup is redone on the next call.
         if (method == null) {
            String className = StringResolver.resolve("51463");
            String methodName = StringResolver.resolve("51464");

            Class loadedClass;
            try {
               loadedClass = ReflectionUtils.forName(className);
               cachedClass = loadedClass;
            } catch (ClassNotFoundException e) {
               String msg = e.getMessage();
               // Keeps the missing class's message but turns it into an Error, which needs no
               // throws clause.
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
                     // Example: loaded class C lacks the method, its parent P declares it
                     // privately, so the second pass returns P's method.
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
            // The target must be an instance of the declaring class. A null return passes through;
            // any other non-array result raises ClassCastException.
            return (Object[])method.invoke(target, args);
         } catch (InvocationTargetException e) {
            // Rethrows the exception raised inside the target itself.
            throw e.getCause();
         }
      } catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }

   // Rethrows any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The RuntimeException return type only lets callers write throw sneakyThrow(t).
      throw (T) thrown;
   }
}
