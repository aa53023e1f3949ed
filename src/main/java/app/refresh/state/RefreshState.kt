/*
 * Lists the refresh progress states, each tied to an integer code; fromValue maps a code back to
 * its state.
 */
package app.refresh.state

/**
 * Refresh status
 *
 */
enum class RefreshState constructor(val value: Int) {

    NONE(-2), READY(-1), START(0), RAISE(1), TURNING(2), RESULT(3);

    companion object {
        /**
         * Any code not listed, including READY's -1, returns NONE.
         */
        fun fromValue(value: Int): RefreshState {
            return when (value) {
                RAISE.value -> RAISE
                TURNING.value -> TURNING
                START.value -> START
                RESULT.value -> RESULT
                else -> NONE
            }
        }
    }
}
