/*
 * Calls a no-argument method on the given object and returns its result as a boolean; the class
 * and method are looked up by name on the first call. The found Method is stored in a static
 * field, so later calls go straight to invocation. The lookup tries a public method first, then
 * climbs the superclasses looking for a declared one. An exception thrown inside the called method
 * reaches the caller unwrapped.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectBooleanGetter8 {

	/**
	 * Written on first resolution; only cachedMethod decides whether resolution runs again.
	 */
	private static Class cachedClass;
	private static Method cachedMethod;

	public static boolean getBoolean(Object target) throws Throwable {
		Class clazz = cachedClass;
		Method method = cachedMethod;

		// 未定義の場合
		if (method == null) {
			String className = StringResolver.resolve("58750");
			String methodName = StringResolver.resolve("58751");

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

			cachedMethod = method;
		}


		// メソッドを実行して返すだけ
		try {
			Object result = method.invoke(target);
			return (Boolean) result;
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}


}
