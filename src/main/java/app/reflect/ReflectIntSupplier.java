/*
 * Calls a no-argument method on the given object and returns its int result; the class and method
 * are resolved once and cached statically. A public lookup is tried first, then a declared-method
 * search up the superclasses, and the result is made accessible. Checked exceptions pass out
 * through throws Throwable, and the called method's own exception replaces the reflection wrapper.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectIntSupplier {

	private static Class cachedClass;
	private static Method cachedMethod;

	public static int getInt(Object target) throws Throwable {
		Class clazz = cachedClass;
		Method method = cachedMethod;

		// 未定義の場合
		if (method == null) {
			String className = StringResolver.resolve("58623");
			String methodName = StringResolver.resolve("58624");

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

			// Once stored here, later calls skip the lookup entirely.
			cachedMethod = method;
		}


		// メソッドを実行して返すだけ
		try {
			Object result = method.invoke(target);
			// Casting to Integer then unboxing gives the int return value.
			return (Integer) result;
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}


}
