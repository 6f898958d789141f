/*
 * Calls a no-argument method that returns a boolean on the given object by reflection. On the
 * first call it resolves the class and method names from StringResolver keys, opens access to the
 * method and caches it in a static field, so later calls go straight to invoke. Every failure
 * reaches the caller unchanged and undeclared through rethrow, including an exception thrown by
 * the target method itself.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BooleanInvoker38
{
	private static Class cachedClass;
	private static Method cachedMethod;

	public static boolean callBoolean(java.lang.Object arg0)
	{
		try
		{
			Class c;
			Method m = cachedMethod;
			if (m == null)
			{
				String className = StringResolver.resolve("61427");
				String methodName = StringResolver.resolve("61428");
				try
				{
					c = ReflectionUtils.forName(className);
					cachedClass = c;
				}
				catch (ClassNotFoundException e)
				{
					// Wrapping the error makes a missing target class surface as an unchecked
					// Error, which rethrow then passes on as is.
					throw new NoClassDefFoundError(e.getMessage());
				}
				Class[] paramTypes = {  };

				try
				{
					m = ReflectionUtils.getMethod(c, methodName, paramTypes);
				}
				catch (NoSuchMethodException e)
				{
					// Fall back to declared methods, walking up the class hierarchy
					while (true)
					{
						try
						{
							m = ReflectionUtils.findDeclaredMethod(c, methodName, paramTypes);
							break;
						}
						catch (NoSuchMethodException e2)
						{
							c = c.getSuperclass();
						}
					}
				}

				m.setAccessible(true);
				cachedMethod = m;
			}

			Object[] args = {  };

			try
			{
				java.lang.Object result = m.invoke(arg0, args);
				// The cast is followed by auto-unboxing, so a null result throws
				// NullPointerException and a non-Boolean result throws ClassCastException; the
				// outer catch passes both on.
				return (java.lang.Boolean) result;
			}
			catch (InvocationTargetException e)
			{
				throw e.getCause();
			}
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
	{
		// T is inferred as RuntimeException at the call site and the cast is unchecked, so the
		// original throwable leaves unchanged even when it is checked.
		throw (T) t;
	}
}
