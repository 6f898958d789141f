/*
 * Calls a zero-argument method on the given object by reflection and ignores what it returns. The
 * class and method names come from StringResolver keys. The Method is resolved once, made
 * accessible and held in a static field for reuse.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class VoidMethodInvokerC2 
	{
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
				String className = StringResolver.resolve("40251");
				String methodName = StringResolver.resolve("40252");
				try 
					{
					c = ReflectionUtils.forName(className);
					cachedClass = c;
					} 
				catch (ClassNotFoundException e) 
					{
					// A missing class becomes NoClassDefFoundError that carries the original
					// message.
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
							// Each miss climbs one superclass, so the declared search reaches
							// methods declared by ancestors.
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
