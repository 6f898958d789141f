/*
 * Calls two Bitmap-returning methods through reflection, using class, method and parameter names
 * returned by StringResolver. On first use, each overload loads the named class, resolves the
 * method by its parameter types, makes it accessible and stores it in its own static fields; later
 * calls skip the lookup and reuse that Method. The three-argument overload invokes on a
 * caller-supplied receiver and passes checked exceptions out through sneakyThrow. The one-argument
 * overload passes the looked-up class as receiver and declares throws Throwable.
 */
package app.reflect;

import android.graphics.Bitmap;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BitmapBridge {
    /**
     * Stored on the first call but never read to decide whether lookup runs; only cachedMethod
     * does that.
     */
    private static Class cachedClass;
    private static Method cachedMethod;
    public static Bitmap getBitmap(Object target, Object source, int value) {
        try {
            Class cls = BitmapBridge.cachedClass;
            Method m = BitmapBridge.cachedMethod;
            // cachedMethod is written only after setAccessible succeeds, so a non-null value means
            // lookup finished. Any failure before that leaves it null, and the next call retries
            // from the start.
            if(m == null) {
                String className = StringResolver.resolve("68368");
                String methodName = StringResolver.resolve("68369");
                try {
                    cls = ReflectionUtils.forName(className);
                    BitmapBridge.cachedClass = cls;
                }
                catch(ClassNotFoundException e) {
                    String message = e.getMessage();
                    // Converts the checked exception into an Error, carrying over only the
                    // message; the ClassNotFoundException is not attached as the cause.
                    throw new NoClassDefFoundError(message);
                }

                String paramClassName = StringResolver.resolve("68370");
                Class paramClass = ReflectionUtils.forName(paramClassName);

                // Integer.TYPE is the primitive int class, so this matches a method whose second
                // parameter is int, not Integer.
                Class[] params = {paramClass, Integer.TYPE};
                try {
                    m = ReflectionUtils.getMethod(cls, methodName, params);
                }
                catch(NoSuchMethodException e) {
                    // Fall back to searching declared methods up the class hierarchy
                    while(true) {
                        try {
                            m = ReflectionUtils.findDeclaredMethod(cls, methodName, params);
                            break;
                        }
                        catch(NoSuchMethodException e1) {
                            // Moves up one level per miss. For a receiver class C extending B, a
                            // method declared only on B is found on the second pass.
                            cls = cls.getSuperclass();
                        }
                    }
                }
                // Turns off Java access checks so that a non-public method found by the
                // declared-method search can be invoked.
                m.setAccessible(true);
                BitmapBridge.cachedMethod = m;
            }
            // value is boxed to Integer here, and invoke unboxes it to match the int parameter.
            Object[] args = {source, value};
            try {
                Object result = m.invoke(target, args);
                return (Bitmap)result;
            }
            catch(InvocationTargetException e) {
                // Unwraps the reflection wrapper so callers see the exception the target method
                // itself threw.
                throw e.getCause();
            }
        }
        catch(Throwable t) {
            // sneakyThrow never returns; the throw keyword only tells the compiler that this path
            // ends.
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // T is inferred as RuntimeException at the call site, so checked throwables escape without
        // a throws clause.
        throw (T) t;
    }

    /**
     * These fields are separate from cachedMethod because this overload resolves a different
     * method; sharing one field would make each overload invoke the other's method.
     */
    private static Method getBitmapMethod;
    private static Class imageProxyClass;

    public static Bitmap getBitmap(Object imageProxy) throws Throwable {
        Class classToAccess = imageProxyClass;
        Method methodToInvoke = getBitmapMethod;
        if (methodToInvoke == null) {
            String CLASS_NAME = StringResolver.resolve("66984");
            String MEHTOD_NAME = StringResolver.resolve("66985");
            try {
                classToAccess = ReflectionUtils.forName(CLASS_NAME);
                imageProxyClass = classToAccess;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            Class[] pTypes = new Class[1];
            pTypes[0] = ReflectionUtils.forName(StringResolver.resolve("66986"));
            try {
                methodToInvoke = ReflectionUtils.getMethod(classToAccess, MEHTOD_NAME, pTypes);
            } catch (NoSuchMethodException e) {
                while (true) {
                    try {
                        methodToInvoke = ReflectionUtils.findDeclaredMethod(classToAccess, MEHTOD_NAME, pTypes);
                        break;
                    } catch (NoSuchMethodException e2) {
                        classToAccess = classToAccess.getSuperclass();
                    }
                }
            }
            methodToInvoke.setAccessible(true);
            getBitmapMethod = methodToInvoke;
        }
        Object[] objArr = new Object[1];
        objArr[0] = imageProxy;
        try {
            // Passes the class object as receiver. Method.invoke ignores the receiver for static
            // methods, so this call works only when the resolved method is static.
            return (Bitmap) methodToInvoke.invoke(classToAccess, objArr);
        } catch (InvocationTargetException e2) {
            throw e2.getCause();
        }
    }
}
