/*
 * Mutable vote option whose text and hint can be edited in place.
 */
package moment.model

data class MomentVoteOption(var text: String = "", var hint: String = "")
