/*
 * Describes one paying line: its row (0 to 2) in each of five reels and how many columns matched.
 */
package chatroom.reel.model

class SlotWinningLine(
    rows: List<Int>,
    val matchingColumns: Int = 5,
    val iconId: Int = 0,
    val payMultiplier: Long = 0L,
    val lineRewardGold: String = "0",
) {
    val rows: List<Int> = rows.toList()

    init {
        require(this.rows.size == 5)
        require(this.rows.all { it in 0..2 })
        require(matchingColumns in 1..5)
    }
}
