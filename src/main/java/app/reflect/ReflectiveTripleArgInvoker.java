/*
 * Calls a three-parameter method, located by reflection, on a caller-supplied object and discards
 * any result. The last parameter is the primitive int. On the first call, the class name, the
 * method name and the two object parameter types come from StringResolver keys, and the method
 * found is made accessible and cached. Later calls reuse the cached Method. An exception from the
 * target is unwrapped, and every failure is rethrown unchanged through throwWithoutSignature.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveTripleArgInvoker {
    private static Class<?> targetClass;
    private static Method targetMethod;

    // Invokes the method reflectively on the given object with three arguments (Object, Object, int primitive).
     public static void invokeWithThreeArguments(Object obj, Object arg1, Object arg2, int arg3) throws ClassNotFoundException, IllegalAccessException {
        try {
           Class<?> m = targetClass;
           Method method = targetMethod;
           // Only the Method cache is tested. A lookup that fails part-way is redone from the
           // start on the next call.
           if (method == null) {
              String className = StringResolver.resolve("37903");
              String methodName = StringResolver.resolve("37904");
              try {
                 m = ReflectionUtils.forName(className);
                 targetClass = m;
              } catch (ClassNotFoundException e) {
                 throw new NoClassDefFoundError(e.getMessage());
              }
      
              // int.class is given directly because a primitive type has no class name for forName
              // to load. The third parameter must be exactly int for a method to match.
              Class<?>[] paramTypes =
                 new Class[] {
                    ReflectionUtils.forName(StringResolver.resolve("37905")),
                    ReflectionUtils.forName(StringResolver.resolve("37906")), int.class
                 };
      
              // The public lookup is tried first. Otherwise, declared methods are searched from
              // the loaded class upward until one matches.
              try {
                 method = ReflectionUtils.getMethod(m, methodName, paramTypes);
              } catch (NoSuchMethodException e) {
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
      
              // Needed for a non-public match, and applied before caching so the shared Method is
              // ready to call.
              method.setAccessible(true);
              targetMethod = method;
           }
           // arg3 is boxed to Integer here, and Method.invoke unboxes it back for the int
           // parameter. For example, 5 becomes Integer 5 and arrives as int 5.
           Object[] args = new Object[] {arg1, arg2, arg3};
           try {
              method.invoke(obj, args);
           } catch (InvocationTargetException e) {
              // Unwraps the exception so the caller sees what the target method threw.
              throw e.getCause();
           }
        } catch (Throwable throwable) {
           throw throwWithoutSignature(throwable);
        }
     }
   
       /**
        * The erased cast rethrows any throwable, checked or not, without declaring it.
        */
       @SuppressWarnings("unchecked")
       private static <T extends Throwable> RuntimeException throwWithoutSignature(Throwable throwable) throws T {
         throw (T) throwable;
       }
   
}
