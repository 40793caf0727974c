/*
 * Reads an Integer from a map, giving the default when the key is absent or maps to null.
 */
package obnevo.com.obnevo.Extensions;

import java.util.Map;

public class ContainerHelper {

    public static <K> int getIntOrDefault(Map<K, Integer> map, K key, int defaultValue) {
        Integer value = map.get(key);
        return value == null ? defaultValue : value;
    }
}
