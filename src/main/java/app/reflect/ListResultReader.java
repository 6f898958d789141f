/*
 * Returns the List produced by a no-argument method invoked reflectively on target. The class and
 * method names come from StringResolver. The Method is resolved on the first call, through
 * getMethod or else findDeclaredMethod on each superclass, then made accessible and cached.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ListResultReader {
    private static Class cachedClass;
    private static Method cachedMethod;
    public static List readList(Object target) throws Throwable {
        Class cls = ListResultReader.cachedClass;
        Method m = ListResultReader.cachedMethod;
        if(m == null) {
            String className = StringResolver.resolve("68569");
            String methodName = StringResolver.resolve("68570");
            try {
                cls = ReflectionUtils.forName(className);
                ListResultReader.cachedClass = cls;
            }
            catch(ClassNotFoundException e) {
                String message = e.getMessage();
                throw new NoClassDefFoundError(message);
            }
            // No parameter types, so only the zero-argument method is matched.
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
            m.setAccessible(true);
            ListResultReader.cachedMethod = m;
        }
        Object[] args = new Object[0];
        try {
            Object result = m.invoke(target, args);
            // The cast is to raw List, so element types are unchecked and a null result passes
            // through.
            return (List)result;
        }
        catch(InvocationTargetException e) {
            // Callers see the target method's exception directly.
            throw e.getCause();
        }
    }
}
