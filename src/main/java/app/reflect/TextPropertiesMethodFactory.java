/*
 * Produces a Lottie AnimatableTextProperties from two arguments through a method found by
 * reflection, not a constructor. The class, method name and parameter types come from
 * StringResolver keys. The Method is sought first through ReflectionUtils.getMethod, then as a
 * declared member up the superclass chain, and is made accessible and cached in a static field.
 */
package app.reflect;

import com.airbnb.lottie.model.animatable.AnimatableTextProperties;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class TextPropertiesMethodFactory 
	{
	private static Method cachedMethod;
	private static Class cachedClass;
	
	public static AnimatableTextProperties createTextProperties(Object firstArgument, Object secondArgument) 
		{
		try 
			{
			Class c = cachedClass;
			Method method = cachedMethod;
			if (method == null) 
				{
				String className = StringResolver.resolve("40482");
				String methodName = StringResolver.resolve("40483");
				try 
					{
					c = ReflectionUtils.forName(className);
					cachedClass = c;
					} 
				catch (ClassNotFoundException e) 
					{
					throw new NoClassDefFoundError(e.getMessage());
					}
				Class[] paramTypes = new Class[] {ReflectionUtils.forName(StringResolver.resolve("40484")), ReflectionUtils.forName(StringResolver.resolve("40485"))};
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
							// Moves one level up after a miss. The loop ends only once
							// findDeclaredMethod returns.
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
				// method. The arguments pass in declared order.
				Object result = method.invoke(c, args);
				return (AnimatableTextProperties) result;
				} 
			catch (InvocationTargetException e2) 
				{
				// Rethrows the method's own exception rather than the wrapper.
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
