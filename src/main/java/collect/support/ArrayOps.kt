package collect.support

/** Static helpers for object arrays */
object ArrayOps {
    /** Returns a new, empty object array with the given capacity. */
    @JvmStatic
    fun arrayOfNulls(capacity: Int): Array<Any?> {
        // A negative capacity is rejected with IllegalArgumentException instead of
        // NegativeArraySizeException.
        if (capacity < 0) {
            throw IllegalArgumentException("capacity must be non-negative.")
        }

        return Array(capacity) { null }
    }

    @JvmStatic
    fun copyOfArray(
        elements: Array<Any?>,
        capacity: Int,
    ): Array<Any?> {
        // Truncates when capacity is smaller and pads with nulls when larger. Example: 3 elements
        // with capacity 5 gives 5 slots, the last 2 null.
        return elements.copyOf(capacity)
    }

    @JvmStatic
    fun clearAt(array: Array<Any?>, at: Int) {
        array[at] = null
    }

    @JvmStatic
    fun clearRange(array: Array<Any?>, from: Int, to: Int) {
        // to is exclusive, so from >= to clears nothing. An index outside the array throws.
        for (at in from until to) {
            clearAt(array, at)
        }
    }
}
