/*
 * Copies key-value pairs into a new SparseIntArray in list order; a repeated key keeps its last
 * value.
 */
package app.sparsearray

import android.util.SparseIntArray

fun List<Pair<Int, Int>>.toSparseIntArray(): SparseIntArray {
    return SparseIntArray().also { array ->
        forEach { (key, value) ->
            array.put(key, value)
        }
    }
}
