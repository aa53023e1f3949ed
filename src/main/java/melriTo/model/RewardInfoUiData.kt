/*
 * Wraps a MelriToInfo for display: getters read its fields, MelriToUrls builds icon and image URLs
 * from its filenames, and instances compare by weight.
 */
package melriTo.model

import wealth.MelriToUrls

data class RewardInfoUiData(
    var hasRecv: Boolean,
    val isEnable: Boolean,
    val wealthType: Int,
    private val melriToInfo: MelriToInfo
) : Comparable<RewardInfoUiData> {
    val id: Int
        get() = melriToInfo.configId

    val iconFileUrl: String
        get() = MelriToUrls.iconUrl(melriToInfo.previewIconFilename)
    val imageFileUrl: String
        get() = MelriToUrls.imageUrl(melriToInfo.previewImageFilename)

    val rewardId: Int
        get() = melriToInfo.rewardId
    val rewardType: Int
        get() = melriToInfo.rewardType

    val rewardCount: Int
        get() = melriToInfo.rewardCnt

    /**
     * Any value other than 1, such as 0 or 2, reads as false.
     */
    val isTop: Boolean
        get() = melriToInfo.isTop == 1

    fun weight(): Int {
        return melriToInfo.weight
    }

    override fun compareTo(other: RewardInfoUiData): Int {
        // Subtraction gives ascending weight order; for example, weight 3 against weight 5 yields
        // -2, and equal weights yield 0.
        return weight() - other.weight()
    }
}
