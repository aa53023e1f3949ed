/*
 * Turns a game result integer into ELIMINATE or WINNER.
 */
package chatroom.roulette.model.result

enum class RouletteGameResultType(
    val nativeInt: Int
) {
    ELIMINATE(0),
    WINNER(1);

    companion object {
        /**
         * Only 1 gives WINNER. 0 and every unknown value fall back to ELIMINATE.
         */
        fun fromNativeInt(nativeInt: Int): RouletteGameResultType = when (nativeInt) {
            1 -> WINNER
            else -> ELIMINATE
        }
    }
}
