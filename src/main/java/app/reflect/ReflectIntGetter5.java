/*
 * Returns the int result of a no-argument method of the given object; the class and method are
 * looked up by name once and then reused from static fields. Resolution prefers a public method
 * and otherwise climbs superclasses for a declared one, which is made accessible before caching.
 * Checked failures are declared through throws Throwable, and the invoked method's exception is
 * unwrapped.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectIntGetter5 {

	private static Class cachedClass;
	private static Method cachedMethod;

	public static int getInt(Object target) throws Throwable {
		Class clazz = cachedClass;
		Method method = cachedMethod;

		// 未定義の場合
		if (method == null) {
			String className = StringResolver.resolve("58545");
			String methodName = StringResolver.resolve("58546");

			// リフレクションでクラスを取得
			try {
				clazz = cachedClass = ReflectionUtils.forName(className);
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}

			// リフレクションでメソッドを取得
			// 引数なし
			Class[] argTypes = new Class[] {};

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

			// From here on, the null check above skips resolution.
			cachedMethod = method;
		}


		// メソッドを実行して返すだけ
		try {
			Object result = method.invoke(target);
			// The boxed result is cast to Integer and unboxed to the int return value.
			return (Integer) result;
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}


}
