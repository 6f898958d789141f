/*
 * Creates a Lottie AnimatablePathValue through a one-argument constructor found by reflection. The
 * class and parameter type names come from StringResolver keys. The Constructor is looked up as a
 * declared member on first use, made accessible so a non-public one works, and cached in a static
 * field.
 */
package app.reflect;

import com.airbnb.lottie.model.animatable.AnimatablePathValue;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class AnimatablePathValueFactory 
	{
	private static Constructor cachedConstructor;
	private static Class cachedClass;
	
	public static AnimatablePathValue createPathValue(Object argument) 
		{
		try 
			{
			Class c = cachedClass;
			Constructor constructor = cachedConstructor;
			if (constructor == null) 
				{
				String className = StringResolver.resolve("40137");
				try 
					{
					c = ReflectionUtils.forName(className);
					cachedClass = c;
					} 
				catch (ClassNotFoundException e) 
					{
					throw new NoClassDefFoundError(e.getMessage());
					}
				// getDeclaredConstructor searches only this class, not its superclasses. A
				// signature mismatch throws NoSuchMethodException, which the outer catch rethrows
				// unchecked.
				constructor = c.getDeclaredConstructor(ReflectionUtils.forName(StringResolver.resolve("40138")));
				constructor.setAccessible(true);
				cachedConstructor = constructor;
				}
			Object[] args = new Object[] { argument };
			try 
				{
				Object result = constructor.newInstance(args);
				return (AnimatablePathValue) result;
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
