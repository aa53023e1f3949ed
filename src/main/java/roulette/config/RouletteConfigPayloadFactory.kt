/*
 * Turns a row position and update data into the payloads for that row.
 */
package roulette.config

import app.diff.QueryProvider
import diff2.DataProvider

class RouletteConfigPayloadFactory : QueryProvider {
    override fun fetch(item: Any?, data: DataProvider?): List<RouletteConfigPayload?> {
        // Throws unless item is an Int and data is RouletteConfigUpdateData.
        return createPayloads(item as Int, data as RouletteConfigUpdateData)
    }

    fun createPayloads(
        position: Int,
        updateData: RouletteConfigUpdateData
    ): List<RouletteConfigPayload> {

        // Returns two payloads, selection first; selected is true only when position equals
        // selectedInt. Example: with selectedInt 2, row 2 gets true and every other row gets
        // false.
        return listOf(
            RouletteConfigPayload.SelectedPayload(updateData.selectedInt == position),
            RouletteConfigPayload.IndexPayload(position)
        )
    }
}
