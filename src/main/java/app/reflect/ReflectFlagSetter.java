/*
 * Passes a boolean to a one-parameter method of the given object; the class and method are named
 * by resolved strings and looked up on first use. Resolution checks public methods first and then
 * walks up the superclasses for a declared match, stopping at the first class that has one. The
 * result is cached statically and made accessible, and the invoked method's own exception is
 * unwrapped before it propagates.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectFlagSetter {

	private static Class cachedClass;
	private static Method cachedMethod;

	public static void setBoolean(Object target, boolean arg) throws Throwable {
		Class clazz = cachedClass;
		Method method = cachedMethod;

		// 未定義の場合
		if (method == null) {
			String className = StringResolver.resolve("58902");
			String methodName = StringResolver.resolve("58903");

			// リフレクションでクラスを取得
			try {
				clazz = cachedClass = ReflectionUtils.forName(className);
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}

			// リフレクションでメソッドを取得
			// 引数(boolean)
			Class[] argTypes = new Class[] { boolean.class };

			try {
				// 公開メソッドを取得
				method = ReflectionUtils.getMethod(clazz, methodName, argTypes);
			} catch (NoSuchMethodException e) {

				// 公開メソッドでなかった場合はクラス階層を遡りながら検索する
				while (true) {
					try {
						method = ReflectionUtils.findDeclaredMethod(clazz, methodName, argTypes);
						break;
					} catch (NoSuchMethodException e2) {
						// クラス階層を遡る
						clazz = clazz.getSuperclass();
					}
				}
			}

			// プライベートメソッドのアクセスを許可
			method.setAccessible(true);

			cachedMethod = method;
		}


		// メソッドを実行
		try {
			Object[] args = new Object[] { arg };
			method.invoke(target, args);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}


}
