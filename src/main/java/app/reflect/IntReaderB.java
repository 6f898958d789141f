/*
 * Reads int values from a given object through two separately cached reflective calls to
 * no-argument methods. readInt keeps its lookup in targetClass and targetMethod, and readInt2
 * keeps its lookup in cachedClass and cachedMethod. Each uses its own pair of StringResolver keys
 * for the class and method names. The first call of each resolves the names, finds the method
 * publicly or through the declared methods of the class and its superclasses, makes it accessible
 * and caches it. Results are unboxed from Integer, and exceptions are rethrown without being
 * declared.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IntReaderB {
    private static Class targetClass;
    private static Method targetMethod;

    public static int readInt(Object obj) throws IllegalAccessException {
        try {
            Class cls = targetClass;
            Method method = targetMethod;
            // The whole resolution runs only while no Method is cached. A failed lookup stores
            // nothing, so the next call tries again.
            if (method == null) {
                String className = StringResolver.resolve("67706");
                String methodName = StringResolver.resolve("67707");
                try {
                    targetClass = ReflectionUtils.forName(className);
                    cls = targetClass;
                } catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                try {
                    // The public lookup comes first. The declared-method search below runs only
                    // after it fails.
                    method = ReflectionUtils.getMethod(cls, methodName, new Class[0]);
                } catch (NoSuchMethodException ex1) {
                    // walk up the class hierarchy until the declared method is found
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(cls, methodName, new Class[0]);
                            break;
                        } catch (NoSuchMethodException ex2) {
                            cls = cls.getSuperclass();
                        }
                    }
                }
                // Needed so that invoke can reach a method that is not public.
                method.setAccessible(true);
                targetMethod = method;
            }
            try {
                // A null return throws NullPointerException when unboxed, and a non-Integer throws
                // ClassCastException.
                return ((Integer) method.invoke(obj)).intValue();
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure turns this cast into a no-op, letting checked exceptions escape readInt
        // unchanged.
        throw (T) thrown;
    }

    /**
     * This is a second, independent cache, so readInt2 never reuses or replaces the method found
     * by readInt.
     */
    private static Class cachedClass;
    private static Method cachedMethod;

    /**
     * The method has no throws clause, but checked exceptions from lookup or from the target can
     * still reach the caller through sneakyThrow.
     */
    public static int readInt2(Object target) {
        try {
            Class cls = IntReaderB.cachedClass;
            Method m = IntReaderB.cachedMethod;
            // Resolution happens on the first call only, once a Method is stored in cachedMethod.
            if(m == null) {
                String className = StringResolver.resolve("68692");
                String methodName = StringResolver.resolve("68693");
                try {
                    cls = ReflectionUtils.forName(className);
                    IntReaderB.cachedClass = cls;
                }
                catch(ClassNotFoundException e) {
                    String message = e.getMessage();
                    // The loader's checked exception is turned into an Error that keeps only its
                    // message.
                    throw new NoClassDefFoundError(message);
                }
                // This zero-length array restricts both lookups to methods taking no parameters.
                Class[] params = new Class[0];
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
                            cls = cls.getSuperclass();
                        }
                    }
                }
                // Lets a private or package-private method from the fallback search be invoked.
                m.setAccessible(true);
                IntReaderB.cachedMethod = m;
            }
            // An empty argument array matches the no-parameter method selected above.
            Object[] args = new Object[0];
            try {
                Object result = m.invoke(target, args);
                return ((Integer)result).intValue();
            }
            catch(InvocationTargetException e) {
                // Callers see the exception the target method threw, not the reflection wrapper.
                throw e.getCause();
            }
        }
        catch(Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // T is inferred as RuntimeException where this is called, so the compiler asks for no
        // throws clause.
        throw (T) t;
    }
}
