/*
 * Collects animation durations in milliseconds, scale and shake constants, and coin and confetti
 * counts for the slot animations. It also has two helpers: one picks the settlement phase length
 * from a spin result, and one computes a pulsing symbol scale. CoinSimulation takes its emission
 * rate from COIN_EMISSION_RATE.
 */
package chatroom.reel.model

import kotlin.math.cos
import kotlin.math.max

/** Frontend animation timing budget. */
object SlotAnimationTiming {
    // settlement budgets
    const val WIN_AMOUNT_MS: Long = 800
    const val RANK_TRANSITION_MS: Long = 200
    const val MULTIPLIER_MS: Long = 800
    const val FREE_INTRO_MS: Long = 1500
    const val CONFETTI_MS: Long = 2000

    // animation timing
    const val SYMBOL_PULSE_MS: Long = 800 // symbol scale-pulse period
    const val WIN_BACKGROUND_ROTATION_MS: Long = 12000
    const val SCATTER_SHAKE_MS: Long = 500
    const val SCATTER_HEARTBEAT_MS: Long = 2000
    const val PRESENTATION_AMOUNT_MS: Long = 1500
    const val PRESENTATION_COINS_END_MS: Long = 6500
    const val FREE_RETRIGGER_MS: Long = 800
    const val AFTER_LINES_SCATTER_MS: Long = 2000

    // symbol / stage constants
    const val SYMBOL_MIN_SCALE: Float = 0.9f
    const val REGULAR_MAX_SCALE: Float = 1.1f
    const val SPECIAL_MAX_SCALE: Float = 1.2f
    const val WIN_BACKGROUND_SIZE_RATIO: Float = 1.2f
    const val SCATTER_SHAKE_DEGREES: Float = 8f
    const val SCATTER_SHAKE_CYCLES: Float = 4f

    // confetti / coin
    const val COINS_MS: Long = 5000
    const val COIN_EMISSION_RATE: Int = 60
    const val FREE_WIN_CONFETTI_COUNT: Int = 32
    const val BIG_WIN_CONFETTI_COUNT: Int = 16

    /** 結算階段時長，至少 800ms。 */
    fun settlementDuration(
        result: SlotSpinResult,
        fastRevealEligible: Boolean,
    ): Long {
        val hasMultiplierAward = result.hasMultiplierAward
        // A fast reveal with winning lines and no multiplier or free spins gives 1300. No fast
        // reveal and no multiplier uses the payline reveal time for the number of lines. Every
        // other case, such as a fast reveal with no lines, gives 800.
        val duration =
            if (fastRevealEligible && result.winningLines.isNotEmpty() && !hasMultiplierAward && result.freeSpinsAwarded == 0) {
                1300L
            } else if (!fastRevealEligible && !hasMultiplierAward) {
                SlotPaylinePlayback.INSTANCE.revealDuration(result.winningLines.size)
            } else {
                800L
            }
        return max(duration, 800L)
    }

    /** 按 SYMBOL_PULSE_MS 週期在最小與最大縮放之間脈動。 */
    fun symbolScale(
        elapsedMs: Float,
        highTier: Boolean = false,
    ): Float {
        val positive = max(0f, elapsedMs)
        // The period is folded into 0 to 2π, and (1 - cos)/2 runs from 0 to 1 and back. For a
        // regular symbol, elapsed 0 gives 0.9, 200 gives 1.0 and 400 gives the peak of 1.1.
        val progress = positive % SYMBOL_PULSE_MS / SYMBOL_PULSE_MS * Math.PI * 2
        val peak = if (highTier) SPECIAL_MAX_SCALE else REGULAR_MAX_SCALE
        return SYMBOL_MIN_SCALE + (peak - SYMBOL_MIN_SCALE) * (
            (1 - cos(progress)) / 2
        ).toFloat()
    }
}
