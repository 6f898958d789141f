/*
 * Calls a four-argument method found by reflection and returns its WorkInitializer result.
 * StringResolver provides the class name, the method name and the four parameter type names. The
 * Method is resolved on the first call and cached in static fields. ReflectionUtils.getMethod is
 * tried first; on NoSuchMethodException the search moves to declared methods on the class and then
 * each superclass. Every Throwable is rethrown unchecked through sneakyThrow, with the target's
 * exception unwrapped first.
 */
package app.reflect;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Calls a reflected class method with four arguments and returns its WorkInitializer result.
 */
public class WorkInitializerInvoker {

    private static Class clazz;
    private static Method method;

    /**
     * The four arguments go straight to the method in the order given; none of them is the
     * receiver.
     */
    public static WorkInitializer invokeWorkInitializer(Object arg0, Object arg1, Object arg2, Object arg3) {
        try {
            Class clazz = WorkInitializerInvoker.clazz;
            Method method = WorkInitializerInvoker.method;
            // Resolution runs while no Method is cached, so a failed lookup is attempted again on
            // the next call.
            if (method == null) {
                String obfuscatedClassName = StringResolver.resolve("42372");
                String methodName = StringResolver.resolve("42373");
                try {
                    clazz = ReflectionUtils.forName(obfuscatedClassName);
                    WorkInitializerInvoker.clazz = clazz;
                } catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                // Parameter classes load outside the NoClassDefFoundError handler, so a missing
                // one surfaces as ClassNotFoundException, rethrown unchecked. The order must match
                // the method's parameters.
                Class[] paramTypes = new Class[] {
                        ReflectionUtils.forName(StringResolver.resolve("42374")),
                    ReflectionUtils.forName(StringResolver.resolve("42375")),
                    ReflectionUtils.forName(StringResolver.resolve("42376")),
                    ReflectionUtils.forName(StringResolver.resolve("42377")),
                };
                try {
                    method = ReflectionUtils.getMethod(clazz, methodName, paramTypes);
                } catch (NoSuchMethodException ex) {
                    // Fall back to declared methods, walking up the superclasses.
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(clazz, methodName, paramTypes);
                            break;
                        } catch (NoSuchMethodException ex2) {
                            // Only the local class reference moves up; the static field keeps the
                            // class first loaded.
                            clazz = clazz.getSuperclass();
                        }
                    }
                }
                // Needed to call a method that is not public.
                method.setAccessible(true);
                WorkInitializerInvoker.method = method;
            }
            Object[] args = new Object[] { arg0, arg1, arg2, arg3 };
            try {
                // The class object is the receiver, which invoke ignores for a static method. Each
                // argument must fit its slot's type, or invoke throws IllegalArgumentException.
                return (WorkInitializer) method.invoke(clazz, args);
            } catch (InvocationTargetException ex) {
                // Rethrows the original exception from the target.
                throw ex.getCause();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows the given throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException, so this cast lets checked exceptions pass undeclared.
        throw (T) thrown;
    }

}
