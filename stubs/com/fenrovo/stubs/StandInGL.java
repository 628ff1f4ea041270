package com.fenrovo.stubs;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for a device's OpenGL ES 1.x (GL10): it draws nothing. It keeps every call with its
 * arguments, hands out new texture names and answers 0, false or null to the rest.
 * On the test class path only.
 */
public class StandInGL implements InvocationHandler {
	public final List<String> calls = new ArrayList<String>();
	public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, this);
	private int nextTexture = 1;
	
	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
		if (method.getName().equals("glGenTextures") && args[1] instanceof int[]) {
			for (int i = 0; i < (Integer) args[0]; i++) ((int[]) args[1])[(Integer) args[2] + i] = nextTexture++;
		}
		Class<?> type = method.getReturnType();
		if (type == int.class) return 0;
		if (type == boolean.class) return false;
		return null;
	}
	
	/** How many calls of that name were made. */
	public int count(String name) {
		int n = 0;
		for (String call : calls) if (call.startsWith(name + "[") || call.equals(name)) n++;
		return n;
	}
}
