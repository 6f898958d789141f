/*
 * Calls a no-argument method on the given object and returns its result as Resources; the class
 * and method are looked up by name on the first call. After a public lookup, or failing that a
 * declared-method walk up the superclasses, the Method is made accessible and stored in a static
 * field. Later calls reuse it, and the called method's exception is unwrapped before it reaches
 * the caller.
 */
package app.reflect;

import android.content.res.Resources;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectResourcesGetter {

	private static Class cachedClass;
	private static Method cachedMethod;

	public static Resources getResources(Object target) throws Throwable {
		Class clazz = cachedClass;
		Method method = cachedMethod;

		// 未定義の場合
		if (method == null) {
			String className = StringResolver.resolve("58469");
			String methodName = StringResolver.resolve("58470");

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

			// Stored only after setAccessible, so every cached Method is ready to invoke.
			cachedMethod = method;
		}


		// メソッドを実行
		try {
			Object result = method.invoke(target);
			// The cast to Resources fails with ClassCastException if the method returns another
			// type.
			return (Resources) result;
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}


}
