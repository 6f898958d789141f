/*
 * Builds a Lottie AnimatableSplitDimensionPathValue through a two-parameter constructor located by
 * reflection. The class and both parameter type names come from StringResolver keys. The
 * Constructor is fetched once, made accessible and cached, and each call passes its two arguments
 * in declared order.
 */
package app.reflect;

import com.airbnb.lottie.model.animatable.AnimatableSplitDimensionPathValue;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class SplitDimensionPathValueFactory 
	{
	private static Constructor cachedConstructor;
	private static Class cachedClass;
	
	public static AnimatableSplitDimensionPathValue createSplitDimensionPathValue(Object firstArgument, Object secondArgument) 
		{
		try 
			{
			Class c = cachedClass;
			Constructor constructor = cachedConstructor;
			if (constructor == null) 
				{
				String className = StringResolver.resolve("40440");
				try 
					{
					c = ReflectionUtils.forName(className);
					cachedClass = c;
					} 
				catch (ClassNotFoundException e) 
					{
					throw new NoClassDefFoundError(e.getMessage());
					}
				// A parameter type name that does not resolve fails here with
				// ClassNotFoundException, not the NoClassDefFoundError used for the class itself.
				constructor = c.getDeclaredConstructor(ReflectionUtils.forName(StringResolver.resolve("40441")), ReflectionUtils.forName(StringResolver.resolve("40442")));
				constructor.setAccessible(true);
				cachedConstructor = constructor;
				}
			Object[] args = new Object[] { firstArgument, secondArgument };
			try 
				{
				// newInstance wraps constructor failures in InvocationTargetException, which is
				// unwrapped below. A wrong argument type gives IllegalArgumentException, passed on
				// unchecked.
				Object result = constructor.newInstance(args);
				return (AnimatableSplitDimensionPathValue) result;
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
