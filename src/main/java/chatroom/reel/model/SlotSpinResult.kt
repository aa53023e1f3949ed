/*
 * Holds one spin's outcome on a five-column, three-row grid and rejects inconsistent data at
 * construction. List arguments are copied, so later changes by the caller don't reach the result,
 * and the derived properties read only these copies.
 */
package chatroom.reel.model

import java.math.BigInteger

class SlotSpinResult(
    columns: List<List<Int>>,
    winningLines: List<SlotWinningLine>,
    val winAmount: Long,
    specialSymbols: List<SlotSpecialSymbol> = emptyList(),
    val scatterTriggered: Boolean = false,
    val freeSpinsAwarded: Int = 0,
    val theoreticalReward: String = winAmount.toString(),
    val multiplierValue: Long = 1L,
    val freeGameRewardMultiplier: Long = 1L,
) {
    val columns: List<List<Int>> = columns.map { it.toList() }
    val winningLines: List<SlotWinningLine> = winningLines.toList()
    val specialSymbols: List<SlotSpecialSymbol> = specialSymbols.toList()

    init {
        require(this.columns.size == 5)
        require(this.columns.all { it.size == 3 })
        require(winAmount >= 0L)
        require(freeSpinsAwarded in 0..100)
        require(freeSpinsAwarded == 0 || scatterTriggered)
        // No two special symbols may share the same column and row cell.
        require(this.specialSymbols.map { it.column to it.row }.toSet().size == this.specialSymbols.size)
        require(
            !scatterTriggered ||
                this.specialSymbols.count { it.kind == SlotSymbolKind.SCATTER } >= 3,
        )
    }

    val hasMultiplierAward: Boolean
        get() = winningLines.isNotEmpty() &&
            multiplierValue > 1L &&
            specialSymbols.any { it.kind == SlotSymbolKind.MULTIPLIER }

    /**
     * Sums the decimal line rewards as BigInteger so large totals cannot overflow, then caps at
     * winAmount: lines of 400 and 250 with winAmount 500 give 500.
     */
    val singleMultiplierWin: Long
        get() = winningLines
            .fold(BigInteger.ZERO) { sum, line -> sum + BigInteger(line.lineRewardGold) }
            .min(BigInteger.valueOf(winAmount))
            .toLong()
}
