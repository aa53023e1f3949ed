/*
 * Holds an expect's operation type, id, text and limit state, each defaulted.
 */
package meet.model

data class ExpectAudit(
    val opType: Int = 0,
    val prologueId: Long = 0,
    val prologue: String? = "",
    val limitState: Int = 0
)
