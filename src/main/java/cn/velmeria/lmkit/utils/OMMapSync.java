/*
 * Keeps a multimap from each key to a Vector of values. Every public method holds one private
 * lock, so each whole read-modify-write step is atomic. put appends duplicates rather than
 * replacing them, and a key is dropped once its last value is removed.
 */
package cn.velmeria.lmkit.utils;

import java.util.HashMap;
import java.util.Vector;

public class OMMapSync<K, V> {
    private Object lockObject = new Object();
    HashMap<K, Vector<V>> map = new HashMap<K, Vector<V>>();

    public void clear() {
        synchronized (lockObject) {
            map.clear();
        }
    }

    public boolean containsKey(K key) {
        synchronized (lockObject) {
            return map.containsKey(key);
        }
    }

    /**
     * Returns a copy, so callers can iterate it while other threads change the map.
     */
    public Vector<V> get(K key) {
        synchronized (lockObject) {
            Vector<V> v = map.get(key);
            if (v != null) {
                return new Vector<>(v);
            } else {
                return null;
            }
        }
    }

    public void put(K key, V value) {
        synchronized (lockObject) {
            Vector<V> v = map.get(key);
            if (v == null) {
                v = new Vector<>();
                map.put(key, v);
            }

            v.add(value);
        }
    }

    /**
     * Unlike get, this hands back the stored Vector itself, which is no longer in the map.
     */
    public Vector<V> remove(K key) {
        synchronized (lockObject) {
            return map.remove(key);
        }
    }

    public int size() {
        synchronized (lockObject) {
            return map.size();
        }
    }

    /**
     * Removes the first equal value and returns how many values remain under the key, or 0 when
     * the key is absent. Note that size() counts keys, not values.
     */
    public int remove(K key, V value) {
        int size = 0;
        synchronized (lockObject) {
            Vector<V> v = map.get(key);
            if (v != null) {
                v.remove(value);
                size = v.size();
                if (size == 0) {
                    map.remove(key);
                }
            }
        }
        return size;
    }

}
