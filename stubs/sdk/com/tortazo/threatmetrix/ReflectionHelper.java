// Stand-in for the device-profiling SDK's reflection base (not served here), as ScreenInfo and
// StatFsWrapper extend it: each lookup or call answers null when the class, method or call fails.
package com.tortazo.threatmetrix;

import java.lang.reflect.Method;

public class ReflectionHelper {
    protected static Class<?> loadClass(String name) {
        return findClass(name);
    }

    protected static Class<?> findClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }

    protected static Method findMethod(Class<?> type, String name, Class<?>... parameterTypes) {
        if (type == null) return null;
        try {
            return type.getMethod(name, parameterTypes);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    protected static Object createInstance(Class<?> type, Class<?>[] parameterTypes, Object[] arguments) {
        try {
            return type.getConstructor(parameterTypes).newInstance(arguments);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    protected static Object invokeMethod(Object target, Method method, Object... arguments) {
        if (target == null || method == null) return null;
        try {
            return method.invoke(target, arguments);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
