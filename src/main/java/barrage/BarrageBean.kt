package barrage

/**
 * One item of the family barrage: type 1 is a gift reward (productId, count, by userId), type 0 the
 * last-week rank-one line of userId.
 */
data class BarrageBean(
    val type: Int,
    val count: Int,
    val productId: Int,
    val userId: Int
) {
    /** Time the box was opened, used to order rewards of the same count. */
    var openDt: Long = 0L

    /** Price of the rewarded product. */
    var price: Int = 0
}
