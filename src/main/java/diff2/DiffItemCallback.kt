package diff2

/**
 * Items arrive as Any?, so implementations must check types and nulls themselves.
 */
interface DiffItemCallback {
    /**
     * Returns true if [oldItem] and [newItem] represent the same item.
     * Changes of the data shown for the item are compared in [areContentsTheSame].
     */
    fun areItemsTheSame(
        oldItem: Any?, newItem: Any?,
        oldUpdateData: DataProvider, newUpdateData: DataProvider
    ): Boolean

    fun areContentsTheSame(
        oldItem: Any?, newItem: Any?,
        oldUpdateData: DataProvider, newUpdateData: DataProvider
    ): Boolean

    /**
     * Defaults to null, meaning no payload for a changed item.
     */
    fun getChangePayload(
        oldItem: Any?, newItem: Any?,
        oldUpdateData: DataProvider, newUpdateData: DataProvider
    ): Any? = null
}
