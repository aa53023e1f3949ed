package roulettetype

/**
 * The kind of value a roulette configuration list offers: the entrance fee in gold, or the number
 * of members.
 */
enum class ImInitCallback {
    GOLD,
    MEMBER_COUNT,
}
