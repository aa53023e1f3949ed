/*
 * Plain pair of an integer level and a reward string, with no defaults.
 */
package melriTo.model

data class MelriToHeaderInfo (
    val level:Int,
    val reward: String)
