/*
 * Constructs a Lottie AnimatableTextProperties from four arguments through a four-parameter
 * constructor found by reflection. The target class and each parameter type are named by
 * StringResolver keys and resolved on the first call. The accessible Constructor is then kept in a
 * static field for reuse.
 */
package app.reflect;

import com.airbnb.lottie.model.animatable.AnimatableTextProperties;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class TextPropertiesFactory 
	{
	/**
	 * Stays null while any step of the lookup fails, so a later call tries the full resolution
	 * again.
	 */
	private static Constructor cachedConstructor;
	private static Class cachedClass;
	
	public static AnimatableTextProperties createTextProperties(Object firstArgument, Object secondArgument, Object thirdArgument, Object fourthArgument) 
		{
		try 
			{
			Class c = cachedClass;
			Constructor constructor = cachedConstructor;
			if (constructor == null) 
				{
				String className = StringResolver.resolve("40532");
				try 
					{
					c = ReflectionUtils.forName(className);
					cachedClass = c;
					} 
				catch (ClassNotFoundException e) 
					{
					throw new NoClassDefFoundError(e.getMessage());
					}
				// The four types are resolved left to right and must line up with the argument
				// order used below.
				constructor = c.getDeclaredConstructor(ReflectionUtils.forName(StringResolver.resolve("40533")), ReflectionUtils.forName(StringResolver.resolve("40534")), ReflectionUtils.forName(StringResolver.resolve("40535")), ReflectionUtils.forName(StringResolver.resolve("40536")));
				constructor.setAccessible(true);
				cachedConstructor = constructor;
				}
			Object[] args = new Object[] { firstArgument, secondArgument, thirdArgument, fourthArgument };
			try 
				{
				Object result = constructor.newInstance(args);
				return (AnimatableTextProperties) result;
				} 
			catch (InvocationTargetException e3) 
				{
				throw e3.getCause();
				}
			} 
		catch (Throwable thrown) 
			{
			throw rethrow(thrown);
			}
		}
	
	// Throws the given throwable unchecked, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T 
		{
		throw (T) thrown;
		}
	}
