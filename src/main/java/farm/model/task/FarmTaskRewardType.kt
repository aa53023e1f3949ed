/*
 * Turns the server's _rewardType number into a reward kind; any unlisted number, such as 9,
 * becomes UNKNOWN.
 */
package farm.model.task

/**
 * What a farm task rewards (_rewardType).
 */
enum class FarmTaskRewardType(val nativeInt: Int) {
    UNKNOWN(0),
    COIN(1),
    COUPON(2),
    STAR(3),
    EXP(4);

    companion object {
        @JvmStatic
        fun fromNativeInt(nativeInt: Int): FarmTaskRewardType = values().firstOrNull { it.nativeInt == nativeInt } ?: UNKNOWN
    }
}
