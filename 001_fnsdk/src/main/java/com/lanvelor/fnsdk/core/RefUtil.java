package com.lanvelor.fnsdk.core;

/**
 * Reflection helpers.
 */
public class RefUtil {

    /**
     * Calls the public static method of cls with these parameter types and arguments.
     */
    public static Object invokeStatic(Class<?> cls, String method, Class<?>[] types, Object[] args) throws Exception {
        return cls.getMethod(method, types).invoke(null, args);
    }
}
