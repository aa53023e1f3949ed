/*
 * Holds the selected position and row data for roulette diffing; by default position 0 counts as
 * selected.
 */
package roulette.config

import diff2.DataProvider

data class RouletteConfigUpdateData(
    val selectedInt: Int = 0,
    override val data: List<Any> = emptyList()
) : DataProvider
