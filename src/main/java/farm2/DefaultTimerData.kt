package farm2

/**
 * Wraps any value, including null, as a DataProvider.
 */
data class DefaultTimerData(override val data: Any?) : DataProvider
