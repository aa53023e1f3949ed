/*
 * Bundles a match description result with a male and a female star id.
 */
package startmatching.model

data class StartMatchDescCache(
        val data: StartMatchDescResult,
        val maleStarId: Int,
        val feMaleStartId: Int,
)
