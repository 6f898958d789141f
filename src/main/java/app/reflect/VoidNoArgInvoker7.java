/*
 * Performs a no-argument call on obj by reflection and returns nothing. Its class and method names
 * are looked up from StringResolver keys the first time. The accessible Method found is then
 * cached in a static field.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class VoidNoArgInvoker7 
	{
	private static Method cachedMethod;
	/**
	 * Holds the class loaded by name, not the superclass where the method may have been found.
	 */
	private static Class cachedClass;
	
	public static void invokeVoid(Object obj) 
		{
		try 
			{
			Class c = cachedClass;
			Method method = cachedMethod;
			if (method == null) 
				{
				String className = StringResolver.resolve("40366");
				String methodName = StringResolver.resolve("40367");
				try 
					{
					c = ReflectionUtils.forName(className);
					cachedClass = c;
					} 
				catch (ClassNotFoundException e) 
					{
					throw new NoClassDefFoundError(e.getMessage());
					}
				Class[] paramTypes = new Class[] {};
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
			Object[] args = new Object[] {};
			try 
				{
				// obj is the receiver. The empty array matches the zero-parameter signature looked
				// up above.
				method.invoke(obj, args); /* VOID */
				} 
			catch (InvocationTargetException e2) 
				{
				throw e2.getCause();
				}
			} 
		catch (Throwable thrown) 
			{
			// Exceptions from the lookup and from the method alike go to the caller unchanged and
			// undeclared.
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
