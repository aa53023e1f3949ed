/*
 * Keeps a list of ornament wrappers for each user in a map keyed by user id, and runs every read
 * and write under one lock object. A user with no entry reads as a new empty list, which is stored
 * only when an add or replace passes it to putOrnaments. putOrnaments stores its own copy of the
 * list it receives. copyOrnaments hands callers a snapshot, while forEachOrnament and sortAll work
 * on the stored lists directly.
 */
package couple.cphouse

import couple.model.CpHouseOrnamentDetailWrapper
import java.util.concurrent.ConcurrentHashMap

class CpHouseOrnamentCache {

    private val ornamentsByUser = ConcurrentHashMap<Int, MutableList<CpHouseOrnamentDetailWrapper>>()
    /**
     * One call can enter nested synchronized blocks on this lock because JVM monitors are
     * reentrant.
     */
    private val lock = Any()

    fun clear() {
        synchronized(lock) { ornamentsByUser.clear() }
    }

    fun copyOrnaments(userId: Int): List<CpHouseOrnamentDetailWrapper> {
        return synchronized(lock) { ArrayList(getOrnaments(userId)) }
    }

    fun addOrnament(userId: Int, detail: CpHouseOrnamentDetailWrapper) {
        synchronized(lock) {
            val list = getOrnaments(userId)
            list.add(detail)
            // A new user's list is not in the map yet, so without this step the added item would
            // be lost.
            if (isAbsent(userId)) putOrnaments(userId, list)
        }
    }

    fun findOrnament(userId: Int, ornamentId: Int): CpHouseOrnamentDetailWrapper? {
        return synchronized(lock) { findByOrnamentId(ornamentId, getOrnaments(userId)) }
    }

    fun findByOrnamentId(ornamentId: Int, ornaments: List<CpHouseOrnamentDetailWrapper>): CpHouseOrnamentDetailWrapper? {
        return synchronized(lock) {
            ornaments.firstOrNull { it.ornamentDetail.ornamentId == ornamentId }
        }
    }

    /**
     * The action runs while the lock is held.
     */
    fun forEachOrnament(action: (CpHouseOrnamentDetailWrapper) -> Unit) {
        synchronized(lock) {
            for (value in ornamentsByUser.values) {
                for (item in value) action(item)
            }
        }
    }

    fun isAbsent(userId: Int): Boolean {
        return synchronized(lock) { ornamentsByUser[userId] == null }
    }

    /**
     * Moves the given items so they start at index, matching them by equals. For [A, B, C] with
     * [C] and index 0, C is removed and then inserted first, giving [C, A, B]. An index past the
     * shortened size throws IndexOutOfBoundsException.
     */
    fun replaceOrnaments(userId: Int, index: Int, ornaments: List<CpHouseOrnamentDetailWrapper>) {
        synchronized(lock) {
            val list = getOrnaments(userId)
            list.removeAll(ornaments)
            list.addAll(index, ornaments)
            if (isAbsent(userId)) putOrnaments(userId, list)
        }
    }

    fun putOrnaments(userId: Int, ornaments: List<CpHouseOrnamentDetailWrapper>) {
        synchronized(lock) {
            ornamentsByUser[userId] = ornaments.toMutableList()
        }
    }

    /**
     * Sorts each stored list in ascending orderId order and skips lists with fewer than two items.
     */
    fun sortAll() {
        synchronized(lock) {
            for (list in ornamentsByUser.values) {
                if (list.size > 1) list.sortWith(OrderIdComparator())
            }
        }
    }

    private fun getOrnaments(userId: Int): MutableList<CpHouseOrnamentDetailWrapper> {
        return synchronized(lock) {
            ornamentsByUser[userId] ?: ArrayList()
        }
    }

    /**
     * 装饰品对象排序比较器
     */
    private class OrderIdComparator : Comparator<CpHouseOrnamentDetailWrapper> {

        override fun compare(wrapper1: CpHouseOrnamentDetailWrapper, wrapper2: CpHouseOrnamentDetailWrapper): Int {
            return compareValues(wrapper1.ornamentDetail.orderId, wrapper2.ornamentDetail.orderId)
        }
    }
}
