/*
 * Calls constructors, instance methods and static methods by name through reflection. Each helper
 * catches every exception, prints its stack trace and returns null, so callers cannot tell a
 * failure apart from a null result.
 */
package com.torlerix.dolphinsbrowser.MyAdView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public final class Reflect {
	
	public static Object invokeMethod(Object ownerObject, String methodName, Class[] argsClass, Object[] args) {
		Object invokeResult = null;
		try {
			// getMethod finds only public methods, inherited ones included, matched exactly by
			// parameter types.
			Method method = ownerObject.getClass().getMethod(methodName, argsClass);
			invokeResult = method.invoke(ownerObject, args);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return invokeResult;
	}

	public static Object invokeStaticMethod(String className, String methodName, Class[] argsClass, Object[] args) {
		Object invokeResult = null;
		try {
			Class ownerClass = Class.forName(className);
			Method method = ownerClass.getMethod(methodName, argsClass);
			// Method.invoke ignores the receiver for static methods, so null is passed.
			invokeResult = method.invoke(null, args);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return invokeResult;
	}

	public static Object newInstance(String className, Class[] argsClass, Object[] args) {
		Object objInstance = null;
		try {
			Class ownerClass = Class.forName(className);
			// getDeclaredConstructor also finds non-public constructors, and setAccessible lets
			// them be called.
			Constructor cons = ownerClass.getDeclaredConstructor(argsClass);
			cons.setAccessible(true);
			objInstance = cons.newInstance(args);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return objInstance;
	}
}
