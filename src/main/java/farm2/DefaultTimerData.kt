/*
 * Wraps one nullable value as the simplest DataProvider.
 */
package farm2

data class DefaultTimerData(private val value: Any?) : DataProvider {
    override fun getData(): Any? = value
}
