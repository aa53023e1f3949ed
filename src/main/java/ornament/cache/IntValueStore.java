/*
 * Keeps a process-wide map from int keys to int values behind one shared instance. Every read and
 * write locks the same map, and a key with no stored value reads as -1.
 */
package ornament.cache;

import java.util.LinkedHashMap;
import java.util.Map;

public final class IntValueStore {
    public static final IntValueStore instance = new IntValueStore();
    private static final Map valuesByKey = new LinkedHashMap();

    private IntValueStore() {
    }

    public final int getValue(int key) {
        synchronized (valuesByKey) {
            Integer value = (Integer) valuesByKey.get(key);
            // A missing key gives null from the map, so -1 is returned in place of unboxing it.
            return value != null ? value : -1;
        }
    }

    public final void putValue(int key, int value) {
        synchronized (valuesByKey) {
            valuesByKey.put(key, value);
        }
    }
}
