/*
 * Implements ViewMatcher by turning both items into Ints and reporting a match only when the two
 * numbers are equal. The data providers are cast to RouletteConfigUpdateData, but the result
 * depends only on the two numbers.
 */
package diff

import app.update.rules.ViewMatcher
import diff2.DataProvider
import roulette.config.RouletteConfigUpdateData

class IntEqualityCallback : ViewMatcher {
    override fun matches(
        oldItem: Any?,
        newItem: Any?,
        oldData: DataProvider,
        newData: DataProvider
    ): Boolean {
        // The casts throw if either item is null or not a Number. A Double such as 3.9 is
        // truncated to 3 before the comparison.
        val oldTtl = (oldItem as Number).toInt()
        val newTtl = (newItem as Number).toInt()
        return sameValue(
            oldTtl,
            newTtl,
            oldData as RouletteConfigUpdateData,
            newData as RouletteConfigUpdateData
        )
    }

    fun sameValue(
        oldTtl: Int,
        newTtl: Int,
        oldData: RouletteConfigUpdateData,
        newData: RouletteConfigUpdateData
    ): Boolean {
        return oldTtl == newTtl
    }
}
