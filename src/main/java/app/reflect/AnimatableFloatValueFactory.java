/*
 * Builds a Lottie AnimatableFloatValue by calling a two-argument method found through reflection.
 * The class, method name and parameter types all come from StringResolver keys. The Method is
 * resolved once, made accessible and cached, and any failure, including one thrown by the target,
 * reaches the caller unchecked and unwrapped.
 */
package app.reflect;

import com.airbnb.lottie.model.animatable.AnimatableFloatValue;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class AnimatableFloatValueFactory 
	{
	/**
	 * Null until a lookup fully succeeds, and the null check on it is what triggers resolution.
	 * Nothing locks it, so concurrent first calls may each run the lookup.
	 */
	private static Method cachedMethod;
	private static Class cachedClass;
	
	public static AnimatableFloatValue createFloatValue(Object firstArgument, Object secondArgument) 
		{
		try 
			{
			Class c = cachedClass;
			Method method = cachedMethod;
			if (method == null) 
				{
				String className = StringResolver.resolve("40283");
				String methodName = StringResolver.resolve("40284");
				try 
					{
					c = ReflectionUtils.forName(className);
					cachedClass = c;
					} 
				catch (ClassNotFoundException e) 
					{
					throw new NoClassDefFoundError(e.getMessage());
					}
				Class[] paramTypes = new Class[] {ReflectionUtils.forName(StringResolver.resolve("40285")), ReflectionUtils.forName(StringResolver.resolve("40286"))};
				try 
					{
					method = ReflectionUtils.getMethod(c, methodName, paramTypes);
					} 
				catch (NoSuchMethodException e1) 
					{
					// ReflectionUtils.getMethod failed, so declared members are searched class by
					// class, moving to the superclass after each miss. c ends at the class that
					// declares the method.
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
				// The Class object is passed as receiver, which Method.invoke ignores when the
				// method is static.
				Object result = method.invoke(c, args);
				return (AnimatableFloatValue) result;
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
