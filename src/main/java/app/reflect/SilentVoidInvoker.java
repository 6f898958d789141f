/*
 * Runs a no-argument method on obj by reflection and ignores its result. The class and method
 * names are taken from StringResolver keys. Resolution happens once, guarded only by the null
 * check on cachedMethod.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class SilentVoidInvoker 
	{
	/**
	 * Written last in the lookup, after setAccessible, so it is non-null only for a fully prepared
	 * Method.
	 */
	private static Method cachedMethod;
	private static Class cachedClass;
	
	public static void invokeVoid(Object obj) 
		{
		try 
			{
			Class c = cachedClass;
			Method method = cachedMethod;
			if (method == null) 
				{
				String className = StringResolver.resolve("40210");
				String methodName = StringResolver.resolve("40211");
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
				// Allows the call even when the method found by the declared-member search is not
				// public.
				method.setAccessible(true);
				cachedMethod = method;
				}
			Object[] args = new Object[] {};
			try 
				{
				method.invoke(obj, args); /* VOID */
				} 
			catch (InvocationTargetException e2) 
				{
				throw e2.getCause();
				}
			} 
		catch (Throwable thrown) 
			{
			// Any Throwable, checked or not, leaves unchanged through rethrow. The throw keyword
			// here only tells the compiler the method ends.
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
