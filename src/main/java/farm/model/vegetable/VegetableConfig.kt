package farm.model.vegetable

/**
 * Configuration of one vegetable of the farm: what unlocking, planting and harvesting it costs and
 * gives, and the animation and preview files that show it. The name is kept per language.
 */
data class VegetableConfig(
    val vegetableId: Int = 0,
    val vegetableType: Int = 0,
    val vegetableNameLang: Map<String, String> = emptyMap(),
    val unlockFarmLevel: Int = 0,
    val unlockStarCount: Int = 0,
    val stolenAnimFilenameTimestamp: String? = null,
    val showPreviewImgFilenameTimestamp: String? = null,
    val shopPreviewImgFilenameTimestamp: String? = null,
    val growingAnimFilenameTimestamp: String? = null,
    val grownAnimFilenameTimestamp: String? = null,
    val rewardStarCount: Int = 0,
    val rewardExpCount: Int = 0,
    val growUpSec: Int = 0,
    val costStarCount: Int = 0
)
