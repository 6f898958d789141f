/*
 * Builds an AndroidApplicationInfo by calling a four-parameter constructor found through
 * reflection. The class name and each parameter type name come from StringResolver. The first call
 * looks up the constructor, makes it accessible and caches it, so later calls only run
 * newInstance.
 */
package app.reflect;

import com.google.firebase.sessions.AndroidApplicationInfo;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class AndroidApplicationInfoCreator {
    private static Class<?> targetClass;
    
    private static Constructor<?> cachedConstructor;
    
    public static AndroidApplicationInfo create(final Object firstArg, final Object secondArg, final Object thirdArg, final Object fourthArg) throws Throwable {
        Class<?> targetClass = AndroidApplicationInfoCreator.targetClass;
        Constructor<?> cachedConstructor = AndroidApplicationInfoCreator.cachedConstructor;
        Object[] args;
        if (cachedConstructor == null) {
            final String className = StringResolver.resolve("66278");
            try {
                AndroidApplicationInfoCreator.targetClass = ReflectionUtils.forName(className);
            }
            catch (ClassNotFoundException e) {
                // Only a missing target class becomes NoClassDefFoundError; a missing parameter
                // type or constructor on the lookup line propagates as thrown, since create
                // declares Throwable.
                throw new NoClassDefFoundError(e.getMessage());
            }
            targetClass = AndroidApplicationInfoCreator.targetClass;
            cachedConstructor = targetClass.getDeclaredConstructor(ReflectionUtils.forName(StringResolver.resolve("66279")), ReflectionUtils.forName(StringResolver.resolve("66280")), ReflectionUtils.forName(StringResolver.resolve("66281")), ReflectionUtils.forName(StringResolver.resolve("66282")));
            cachedConstructor.setAccessible(true);
            // The cache is stored last, so a failure anywhere above leaves it null and the next
            // call repeats the whole lookup.
            AndroidApplicationInfoCreator.cachedConstructor = cachedConstructor;
        }
        args = new Object[] { firstArg, secondArg, thirdArg, fourthArg };
        try {
            // Arguments are passed in declared order; an exception thrown inside the constructor
            // is unwrapped from InvocationTargetException and rethrown as itself.
            Object o = cachedConstructor.newInstance(args);
            return (AndroidApplicationInfo)o;
        } 
        catch (InvocationTargetException e) { throw e.getCause(); }
    }
}
