/*
 * Produces a Lottie AnimatablePathValue from two arguments by calling a method found through
 * reflection. Its class, name and parameter types are resolved from StringResolver keys. The
 * lookup runs only while cachedMethod is null; after that each call just packs the arguments and
 * invokes.
 */
package app.reflect;

import com.airbnb.lottie.model.animatable.AnimatablePathValue;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class AnimatablePathValueFactoryB 
	{
	/**
	 * Set only after setAccessible succeeds, so a failed lookup leaves it null and the next call
	 * retries the whole resolution.
	 */
	private static Method cachedMethod;
	private static Class cachedClass;
	
	public static AnimatablePathValue createPathValue(Object firstArgument, Object secondArgument) 
		{
		try 
			{
			Class c = cachedClass;
			Method method = cachedMethod;
			if (method == null) 
				{
				String className = StringResolver.resolve("40326");
				String methodName = StringResolver.resolve("40327");
				try 
					{
					c = ReflectionUtils.forName(className);
					cachedClass = c;
					} 
				catch (ClassNotFoundException e) 
					{
					throw new NoClassDefFoundError(e.getMessage());
					}
				// These type names are loaded outside the class-loading catch, so an unknown name
				// fails with ClassNotFoundException rather than NoClassDefFoundError.
				Class[] paramTypes = new Class[] {ReflectionUtils.forName(StringResolver.resolve("40328")), ReflectionUtils.forName(StringResolver.resolve("40329"))};
				try 
					{
					method = ReflectionUtils.getMethod(c, methodName, paramTypes);
					} 
				catch (NoSuchMethodException e1) 
					{
					while (true) 
						{
						try 
							{
							method = ReflectionUtils.findDeclaredMethod(c, methodName, paramTypes);
							break;
							} 
						catch (NoSuchMethodException ignored) 
							{
							c = c.getSuperclass();
							}
						}
					}
				method.setAccessible(true);
				cachedMethod = method;
				}
			Object[] args = new Object[] { firstArgument, secondArgument };
			try 
				{
				// The Class object is given as receiver, which Method.invoke ignores for a static
				// method. A result of another type makes the cast throw ClassCastException.
				Object result = method.invoke(c, args);
				return (AnimatablePathValue) result;
				} 
			catch (InvocationTargetException e2) 
				{
				throw e2.getCause();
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
