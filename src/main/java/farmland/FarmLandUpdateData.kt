/*
 * Farm-wide context read with each FarmLand when payloads are built; compared by value.
 */
package farmland

import diff2.DataProvider

data class FarmLandUpdateData(
    val currentFarmOwnerId: Int,
    val currentFarmLevel: Int = 0,
    val plantAnimTimestamp: Long = 0L,
    val isHarvestNotFromMyFarm: Boolean = false,
    val isFertilizer: Boolean = false,
    override val data: List<Any> = emptyList()
) : DataProvider
