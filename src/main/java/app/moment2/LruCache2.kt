/*
 * Bounded map dropping the least recently used entry; the access-ordered LinkedHashMap moves each
 * read or written key to the end.
 */
package app.moment2

/**
 * LRU 缓存实现
 */
class LruCache2<K, V>(private val capacity: Int) {

    private val map = LinkedHashMap<K, V>(capacity, 0.75f, true)

    fun get(key: K): V? {
        return map[key]
    }

    fun put(key: K, value: V) {
        // Only a new key at capacity evicts; the first key is the least recently accessed.
        if (!map.containsKey(key) && map.size >= capacity) {
            val eldestKey = map.keys.iterator().next()
            map.remove(eldestKey)
        }
        map[key] = value
    }

    fun clear() {
        map.clear()
    }

    override fun toString(): String {
        return map.entries.joinToString(", ") { "${it.key} -> ${it.value}" }
    }

}
