/*
 * Invokes a method on the given object with no arguments and discards any result; the class and
 * method are resolved by name on the first call and then cached statically. The lookup asks once
 * for a declared method of the named class, with no public lookup or superclass walk, and the
 * called method's exception is unwrapped.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectVoidInvoker9 {

	private static Class cachedClass;
	private static Method cachedMethod;

	public static void invokeVoid(Object target) throws Throwable {
		Class clazz = cachedClass;
		Method method = cachedMethod;

		// 未定義の場合
		if (method == null) {
			String className = StringResolver.resolve("58428");
			String methodName = StringResolver.resolve("58429");

			// リフレクションでクラスを取得
			try {
				clazz = cachedClass = ReflectionUtils.forName(className);
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}

			// リフレクションでメソッドを取得
			method = ReflectionUtils.findDeclaredMethod(clazz, methodName);

			// プライベートメソッドのアクセスを許可
			method.setAccessible(true);

			// The local and the static field get the same accessible Method, so the call below
			// uses what was just cached.
			method = cachedMethod = method;
		}


		// メソッドを実行
		try {
			method.invoke(target);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}


}
