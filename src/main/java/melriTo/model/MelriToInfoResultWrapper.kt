/*
 * Pairs an integer type tag with a response that may be null.
 */
package melriTo.model

data class MelriToInfoResultWrapper (
    val type : Int,
    val data : MelriToInfoResult?,
)
