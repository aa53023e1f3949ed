/*
 * Holds one level's UI row with at most five rewards that can be sorted, and orders rows by
 * ascending level.
 */
package melriTo.model


data class MelriToItemUIData(
    val level: Int = 0,
    val isLevelEnable: Boolean = false,
    val levelDesc: String = "",
    private val rewardList: MutableList<RewardInfoUiData> = arrayListOf(),
) : Comparable<MelriToItemUIData> {

    // Keeps at most five rewards per level
    fun addUiData(data: RewardInfoUiData) {
        if (rewardList.size < 5) {
            rewardList.add(data)
        }
    }

    fun obtainRewardList() = rewardList

    fun sortData() {
        // Sorts in place by RewardInfoUiData's own ordering.
        rewardList.sort()
    }

    override fun compareTo(other: MelriToItemUIData): Int {
        // Subtracting levels gives ascending order: level 2 against level 5 yields -3, so level 2
        // comes first.
        return this.level - other.level
    }
}
