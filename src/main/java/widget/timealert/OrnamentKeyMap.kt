package widget.timealert

import android.util.LongSparseArray

/**
 * Ornaments of one kind by a long key (an ornament id, or the key of a usable ornament).
 */
class OrnamentKeyMap : LongSparseArray<Any>() {

    /** The ornaments in key order, as a new list. */
    fun getValues(): List<*> {
        val values = ArrayList<Any>(size())
        for (i in 0 until size()) {
            values.add(valueAt(i))
        }
        return values
    }
}
