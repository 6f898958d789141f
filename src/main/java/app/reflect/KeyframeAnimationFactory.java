/*
 * Builds a Lottie ValueCallbackKeyframeAnimation by calling a one-argument constructor of a class
 * loaded by a resolved name, passing the caller's object as the argument. The Constructor is
 * looked up on the first call, made accessible and cached in static fields. Every failure,
 * including the checked exceptions listed in the throws clause, leaves through sneakyThrow.
 */
package app.reflect;

import com.airbnb.lottie.animation.keyframe.ValueCallbackKeyframeAnimation;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class KeyframeAnimationFactory {
    private static Class cachedClass;
    private static Constructor cachedConstructor;
    /** @noinspection rawtypes*/
    public static ValueCallbackKeyframeAnimation createKeyframeAnimation(Object instance) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException
        {
        try
            {
            Class clazz = cachedClass;
            Constructor constructor = cachedConstructor;
            // The lookup runs only while the cache is empty. cachedConstructor is written last, so
            // a failed lookup leaves it null and the next call retries.
            if(constructor == null)
                {
                String className = StringResolver.resolve("40647");
                try
                    {
                    cachedClass = clazz = ReflectionUtils.forName(className);
                    }
                catch(ClassNotFoundException e)
                    {
                    throw new NoClassDefFoundError(e.getMessage());
                    }
                // The single parameter type is itself loaded by a resolved name. A
                // ClassNotFoundException thrown here is not turned into NoClassDefFoundError; it
                // is rethrown as is.
                constructor = clazz.getDeclaredConstructor(ReflectionUtils.forName(StringResolver.resolve("40648")));
                constructor.setAccessible(true);
                cachedConstructor = constructor;
                }
            Object[] arguments = new Object[1];
            arguments[0] = instance;
            try
                {
                // The new object must be a ValueCallbackKeyframeAnimation, otherwise the cast
                // throws ClassCastException.
                return((ValueCallbackKeyframeAnimation)(constructor.newInstance(arguments)));
                }
            catch(InvocationTargetException e)
                {
                // Hands back the exception the constructor itself threw instead of the reflection
                // wrapper.
                throw e.getCause();
                }
            }
        catch(Throwable t)
            {
            throw KeyframeAnimationFactory.<RuntimeException>sneakyThrow(t);
            }
        }
    /** @noinspection unchecked*/
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
        {
        throw (T) thrown;
        }
    }
