/*
 * Calls two int-returning methods by reflection; StringResolver supplies the class and method
 * names. Each public overload has its own pair of static caches. On its first call an overload
 * loads the class, tries ReflectionUtils.getMethod, falls back to a declared-method search up the
 * superclass chain, makes the method accessible and caches it; later calls go straight to invoke.
 * Exceptions from the target are unwrapped from InvocationTargetException and, like lookup
 * failures, rethrown undeclared through the private helpers.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IntArgInvoker {

    /**
     * Written as soon as the class loads, before the method lookup, so it can be set while
     * targetMethod is still null.
     */
    private static Class targetClass;
    /**
     * Null until a lookup succeeds; a null here makes the next call repeat the whole lookup.
     */
    private static Method targetMethod;

    public static int invokeWithInt(int i) {
        try {
            Class c = targetClass;
            Method m = targetMethod;
            // The fields are plain statics with no synchronization, so concurrent first calls may
            // each run the lookup.
            if (m == null) {
                String className = StringResolver.resolve("67947");
                String methodName = StringResolver.resolve("67948");
                try {
                    c = ReflectionUtils.forName(className);
                    targetClass = c;
                } catch (ClassNotFoundException unused) {
                    throw new NoClassDefFoundError(unused.getMessage());
                }
                // The signature holds one primitive int parameter; invoke unboxes the Integer
                // built from i below to match it.
                final Class[] params = {
                        int.class
                };
                try {
                    final Method method = ReflectionUtils.getMethod(c, methodName, params);
                    m = method;
                } catch (NoSuchMethodException e) {
                    // Climbs one superclass per miss and leaves only on a match or when the lookup
                    // throws something other than NoSuchMethodException.
                    while (true) {
                        try {
                            final Method method = ReflectionUtils.findDeclaredMethod(c, methodName, params);
                            m = method;
                            break;
                        } catch (NoSuchMethodException e2) {
                            c = c.getSuperclass(); // Go to superclass and try again.
                        }
                    }
                }
                // Done before caching, so every later call reuses a Method that already skips Java
                // access checks on a non-public target.
                m.setAccessible(true);
                targetMethod = m;
            }
            final Object[] methodArgs = {i};
            Object obj = null;
            try {
                // The Class object is passed as receiver, which Method.invoke ignores only for a
                // static method, so the target must be static. On the first call c may be a
                // superclass reached by the walk; later it is the class from targetClass.
                obj = m.invoke(c, methodArgs); // Can throw IllegalAccessException, IllegalArgumentException.
            } catch (InvocationTargetException exception) {
                throw exception.getCause();
            }
            // A null result fails the unboxing with NullPointerException, and a non-Integer result
            // throws ClassCastException.
            final int rtn = (Integer) obj;
            return rtn;
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the outer throw only tells the compiler this branch ends.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged, while T is
        // inferred as RuntimeException at the call site and needs no throws clause.
        throw (T) thrown;
    }

    /**
     * A cache separate from targetMethod, so the two overloads never share a looked-up method.
     */
    private static Method cachedMethod;
    private static Class cachedClass;

    public static int invokeWithInt(Object instance, int arg)
    {
        Class cls = cachedClass;
        Method m = cachedMethod;
        try
        {
            if (m==null)
            {
                String className = StringResolver.resolve("68764");
                String m_name = StringResolver.resolve("68765");
                try
                {
                    cls = ReflectionUtils.forName(className);
                    cachedClass = cls;
                }
                catch (ClassNotFoundException e)
                {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                String params_names = StringResolver.resolve("68766");
                // The first parameter type is loaded by name outside the inner try, so its
                // ClassNotFoundException is not turned into NoClassDefFoundError and reaches the
                // outer catch unchanged.
                Class[] params = { ReflectionUtils.forName(params_names), int.class};

                try
                {
                    m = ReflectionUtils.getMethod(cls, m_name, params);
                }
                catch (NoSuchMethodException e)
                {
                    // Search declared methods up the class hierarchy
                    while (true)
                    {
                        try
                        {
                            m = ReflectionUtils.findDeclaredMethod(cls, m_name, params);
                            break;
                        }
                        catch (NoSuchMethodException e2)
                        {
                            cls=cls.getSuperclass();
                        }
                    }
                }
                m.setAccessible(true);
                cachedMethod = m;
            }
            try
            {
                // Static target: the instance is passed as the first argument
                Object[] args = {instance, arg};
                return (Integer) m.invoke(cls, args);
            }
            catch (InvocationTargetException ite)
            {
                throw ite.getCause();
            }
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable unchecked, without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
    {
        throw (T) t;
    }
}
