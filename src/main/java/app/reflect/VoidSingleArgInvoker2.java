/*
 * Calls a one-parameter method on obj by reflection, passing arg and discarding the result. The
 * class, method name and parameter type come from StringResolver keys. The lookup runs once: it
 * tries ReflectionUtils.getMethod, then a declared-member search up the superclass chain, and
 * caches the accessible Method.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class VoidSingleArgInvoker2 
	{
	private static Method cachedMethod;
	private static Class cachedClass;
	
	public static void invokeVoid(Object obj, Object arg) 
		{
		try 
			{
			Class c = cachedClass;
			Method method = cachedMethod;
			if (method == null) 
				{
				String className = StringResolver.resolve("40401");
				String methodName = StringResolver.resolve("40402");
				try 
					{
					c = ReflectionUtils.forName(className);
					cachedClass = c;
					} 
				catch (ClassNotFoundException e) 
					{
					throw new NoClassDefFoundError(e.getMessage());
					}
				// The single parameter type is loaded outside the class-loading catch, so an
				// unknown name surfaces as ClassNotFoundException.
				Class[] paramTypes = new Class[] {ReflectionUtils.forName(StringResolver.resolve("40403"))};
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
			Object[] args = new Object[] { arg };
			try 
				{
				// arg must fit the resolved parameter type; otherwise Method.invoke throws
				// IllegalArgumentException, which reaches the caller unchecked.
				method.invoke(obj, args); /* VOID */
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
