/*
 * Calls a one-parameter method by reflection on the given object with arg and returns the result
 * as a BarcodeScannerImpl. The class, method and parameter type names are resolved through
 * StringResolver keys, and the Method is cached in static fields after the first successful
 * lookup. createScanner declares throws Throwable and has no catch-all, so every lookup or target
 * exception propagates as is.
 */
package app.reflect;

import com.google.mlkit.vision.barcode.internal.BarcodeScannerImpl;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ScannerFactory {

    private static Class cachedClass;

    private static Method cachedMethod;

    public static BarcodeScannerImpl createScanner(Object instance, Object arg) throws Throwable {
           Class localClass = cachedClass;
           Method localMethod = cachedMethod;

           if (localMethod == null) {
               String className = StringResolver.resolve("68128");

               String methodName = StringResolver.resolve("68129");

               try {
                   localClass = ReflectionUtils.forName(className);
                   // Kept even if the method search fails, so a retry reloads only the method.
                   cachedClass = localClass;
               } catch (ClassNotFoundException e) {
                   // Turns a missing target class into NoClassDefFoundError.
                   throw new NoClassDefFoundError(e.getMessage());
               }

               // The parameter type load is not wrapped, so a miss escapes as
               // ClassNotFoundException.
               Class[] params = new Class[] { ReflectionUtils.forName(StringResolver.resolve("68130")) };

               try {
                   // getMethod covers public and inherited public methods.
                   localMethod = ReflectionUtils.getMethod(localClass, methodName, params);
               } catch (NoSuchMethodException e) {
                   // Walk up the class hierarchy looking for a declared match
                   while (true) {
                       try {
                           localMethod = ReflectionUtils.findDeclaredMethod(localClass, methodName, params);
                           break;
                       } catch (NoSuchMethodException ex) {
                           // Moves to the parent class; the loop ends on a match or a
                           // non-NoSuchMethodException failure.
                           localClass = localClass.getSuperclass();
                       }
                   }

               }
               // Lets non-public matches be invoked.
               localMethod.setAccessible(true);
               cachedMethod = localMethod;

           }

           Object result = null;
           try {
               // instance is the receiver and arg is the single argument. A static target ignores
               // the receiver.
               result = localMethod.invoke(instance, arg);
           } catch (InvocationTargetException e) {
               // Rethrows the target's own exception directly.
               throw e.getCause();
           }

           // Null is returned as null.
           return (BarcodeScannerImpl) result;
       }
}
