/*
 * Places a special symbol on the 5×3 grid; only multipliers may carry a value above 1.
 */
package chatroom.reel.model

data class SlotSpecialSymbol(
    val column: Int,
    val row: Int,
    val kind: SlotSymbolKind,
    val multiplier: Int = 1,
) {
    init {
        require(column in 0..4 && row in 0..2)
        require(if (kind == SlotSymbolKind.MULTIPLIER) multiplier >= 2 else multiplier == 1)
    }
}
