// Stand-in for the ad/coin-task SDK (not available here): one manager instance per class.
package com.tmsdk;

import java.util.HashMap;
import java.util.Map;

public class ManagerCreator {
    private static final Map<Class<?>, Object> managers = new HashMap<>();

    public static synchronized <T> T getManager(Class<T> clazz) {
        Object m = managers.get(clazz);
        if (m == null) {
            try {
                m = clazz.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException(clazz.getName(), e);
            }
            managers.put(clazz, m);
        }
        return clazz.cast(m);
    }
}
