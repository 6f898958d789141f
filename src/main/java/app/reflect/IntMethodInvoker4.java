/*
 * Invokes a one-argument method on obj by reflection and returns its result unboxed to an int. The
 * declaring class, method name and parameter type are resolved from StringResolver keys on first
 * use. The Method is then made accessible and cached for later calls.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IntMethodInvoker4 
	{
	private static Method cachedMethod;
	private static Class cachedClass;
	
	public static int invokeInt(Object obj, Object arg) 
		{
		try 
			{
			Class c = cachedClass;
			Method method = cachedMethod;
			if (method == null) 
				{
				String className = StringResolver.resolve("40164");
				String methodName = StringResolver.resolve("40165");
				try 
					{
					c = ReflectionUtils.forName(className);
					cachedClass = c;
					} 
				catch (ClassNotFoundException e) 
					{
					throw new NoClassDefFoundError(e.getMessage());
					}
				Class[] paramTypes = new Class[] {ReflectionUtils.forName(StringResolver.resolve("40166"))};
				try 
					{
					// ReflectionUtils.getMethod is tried first. If it throws
					// NoSuchMethodException, the loop below searches the declared members of each
					// superclass in turn.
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
			Object[] args = new Object[] {arg};
			try 
				{
				// obj is the receiver. The result must be a non-null Integer, since the cast and
				// unboxing turn null into a NullPointerException.
				Object result = method.invoke(obj, args);
				return (Integer) result;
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
