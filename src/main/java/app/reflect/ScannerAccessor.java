/*
 * Calls a no-argument method by reflection on the given object and returns the result as a
 * BarcodeScannerImpl. The class and method names come from StringResolver keys, and the found
 * Method is cached in static fields. Unlike the other wrappers, getScanner declares throws
 * Throwable and uses no catch-all. Lookup failures and the unwrapped target exception therefore
 * reach the caller directly, and the caller must handle Throwable.
 */
package app.reflect;

import com.google.mlkit.vision.barcode.internal.BarcodeScannerImpl;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ScannerAccessor {

    private static Class cachedClass;

    private static Method cachedMethod;

    public static BarcodeScannerImpl getScanner(Object instance) throws Throwable {
           Class localClass = cachedClass;
           Method localMethod = cachedMethod;

           if (localMethod == null) {
               String className = StringResolver.resolve("68095");

               String methodName = StringResolver.resolve("68096");

               try {
                   localClass = ReflectionUtils.forName(className);
                   // Set before the method search, so a failed search leaves this set and
                   // cachedMethod null.
                   cachedClass = localClass;
               } catch (ClassNotFoundException e) {
                   // The only exception converted here. Others, such as NoSuchMethodException from
                   // the walk, propagate as they are.
                   throw new NoClassDefFoundError(e.getMessage());
               }

               // Zero parameter types, so only a no-argument method matches.
               Class[] params = new Class[] {  };

               try {
                   // Tries public methods first, including inherited ones.
                   localMethod = ReflectionUtils.getMethod(localClass, methodName, params);
               } catch (NoSuchMethodException e) {
                   // Walk up the class hierarchy looking for a declared match
                   while (true) {
                       try {
                           localMethod = ReflectionUtils.findDeclaredMethod(localClass, methodName, params);
                           break;
                       } catch (NoSuchMethodException ex) {
                           // The search continues on the superclass; it ends on a match or on any
                           // other exception.
                           localClass = localClass.getSuperclass();
                       }
                   }

               }
               // Allows calling a non-public match.
               localMethod.setAccessible(true);
               cachedMethod = localMethod;

           }

           Object[] args = new Object[] {  };

           Object result = null;
           try {
               // instance is the receiver. For an instance method, a null or wrongly typed
               // receiver makes invoke throw.
               result = localMethod.invoke(instance, args);
           } catch (InvocationTargetException e) {
               // The cause is thrown directly, which the throws Throwable clause permits.
               throw e.getCause();
           }

           // null passes the cast; another type raises ClassCastException.
           return (BarcodeScannerImpl) result;
       }
}
