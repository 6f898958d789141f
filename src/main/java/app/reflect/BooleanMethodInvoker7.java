/*
 * Calls a no-argument method on the given object through reflection and returns its result as a
 * primitive boolean. The class and method names come from StringResolver keys. The Method is
 * resolved and made accessible on the first call, then reused from a static field.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BooleanMethodInvoker7 
	{
	private static Method cachedMethod;
	private static Class cachedClass;
	
	public static boolean invokeBoolean(Object obj) 
		{
		try 
			{
			Class c = cachedClass;
			Method method = cachedMethod;
			if (method == null) 
				{
				String className = StringResolver.resolve("40061");
				String methodName = StringResolver.resolve("40062");
				try 
					{
					c = ReflectionUtils.forName(className);
					cachedClass = c;
					} 
				catch (ClassNotFoundException e) 
					{
					throw new NoClassDefFoundError(e.getMessage());
					}
				// An empty parameter list, so the lookups seek the zero-argument form of the
				// method.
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
				Object result = method.invoke(obj, args);
				// Unboxing the Boolean means a null result throws NullPointerException and a
				// non-Boolean one throws ClassCastException. Both pass through the outer catch
				// unchanged.
				return (Boolean) result;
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
