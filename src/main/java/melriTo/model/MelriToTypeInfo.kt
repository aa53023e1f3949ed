/*
 * Carries the result for one type: a success flag, the level rows and a scroll position.
 */
package melriTo.model

data class MelriToTypeInfo(
    val isSuc: Boolean,
    val type: Int,
    val lastEnableRewardTime: Int,
    val data: MutableList<MelriToItemUIData>,
    val scrollPosition : Int = 0,
) {
    /**
     * Declared in the body, so equals, hashCode and copy leave it out.
     */
    var leftTime : Long = 0
}
