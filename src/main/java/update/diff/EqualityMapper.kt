/*
 * Turns an old and new integer pair from roulette config update data into a SelectedPayload that
 * tells whether the new value equals newUpdateData.selectedInt.
 */
package update.diff

import delegate.BindPayload
import diff2.DataProvider
import roulette.config.RouletteConfigPayload
import roulette.config.RouletteConfigUpdateData
import app.update.rules.ViewFactory

class EqualityMapper : ViewFactory {
    override fun createView(
        oldValue: Any?,
        newValue: Any?,
        oldData: DataProvider,
        newData: DataProvider
    ): BindPayload {
        // The casts throw for a null value, a value that is not a Number, or any other
        // DataProvider type; 3.9 becomes 3.
        return combine(
            (oldValue as Number).toInt(),
            (newValue as Number).toInt(),
            oldData as RouletteConfigUpdateData,
            newData as RouletteConfigUpdateData
        )
    }

    fun combine(
        oldValue: Int,
        newValue: Int,
        oldUpdateData: RouletteConfigUpdateData,
        newUpdateData: RouletteConfigUpdateData
    ): RouletteConfigPayload {
        // Example: newValue 3 with selectedInt 3 gives SelectedPayload(true), and with selectedInt
        // 4 gives false.
        return RouletteConfigPayload.SelectedPayload(newValue == newUpdateData.selectedInt)
    }
}
