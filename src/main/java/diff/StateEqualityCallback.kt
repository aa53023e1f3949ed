/*
 * Implements ViewMatcher by checking whether an item's selected status stayed the same. Each
 * number is compared with its own data's selectedInt, and the two sides match when both are
 * selected or both are not.
 */
package diff

import app.update.rules.ViewMatcher
import diff2.DataProvider
import roulette.config.RouletteConfigUpdateData

class StateEqualityCallback : ViewMatcher {
    override fun matches(
        oldItem: Any?,
        newItem: Any?,
        oldData: DataProvider,
        newData: DataProvider
    ): Boolean {
        val oldTtl = (oldItem as Number).toInt()
        val newTtl = (newItem as Number).toInt()
        return compareUpdates(
            oldTtl,
            newTtl,
            oldData as RouletteConfigUpdateData,
            newData as RouletteConfigUpdateData
        )
    }

    fun compareUpdates(
        oldTtl: Int,
        newTtl: Int,
        oldData: RouletteConfigUpdateData,
        newData: RouletteConfigUpdateData
    ): Boolean {
        return sameState(oldTtl, newTtl, oldData, newData)
    }

    private fun sameState(
        oldTtl: Int,
        newTtl: Int,
        oldData: RouletteConfigUpdateData,
        newData: RouletteConfigUpdateData
    ): Boolean {
        // Example: old 5 with selectedInt 5 and new 7 with selectedInt 3 gives true == false, so
        // false. Old 5 with selectedInt 2 and new 7 with selectedInt 3 gives false == false, so
        // true.
        return (oldTtl == oldData.selectedInt) == (newTtl == newData.selectedInt)
    }
}
