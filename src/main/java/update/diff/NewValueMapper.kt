/*
 * Maps an old and new integer pair from roulette config update data to an IndexPayload carrying
 * the new value.
 */
package update.diff

import delegate.BindPayload
import diff2.DataProvider
import roulette.config.RouletteConfigPayload
import roulette.config.RouletteConfigUpdateData
import app.update.rules.ViewFactory

class NewValueMapper : ViewFactory {
    override fun createView(
        oldValue: Any?,
        newValue: Any?,
        oldData: DataProvider,
        newData: DataProvider
    ): BindPayload {
        // The casts throw for a null value, a value that is not a Number, or any other
        // DataProvider type.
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
        // Only newValue affects the result: an incoming 5L becomes IndexPayload(5).
        return RouletteConfigPayload.IndexPayload(newValue)
    }
}
