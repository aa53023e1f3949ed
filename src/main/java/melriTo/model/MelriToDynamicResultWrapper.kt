/*
 * Holds a success flag (false by default) and a MelriToDynamicResult that has no default.
 */
package melriTo.model

data class MelriToDynamicResultWrapper (
    val suc: Boolean = false,
    val data: MelriToDynamicResult
)
