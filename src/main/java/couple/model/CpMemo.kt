/*
 * Holds a memo's user ID, text and insertDt; all three are required because none has a default.
 */
package couple.model

data class CpMemo(
  val userId: Int,
  val content: String,
  val insertDt: Long)
