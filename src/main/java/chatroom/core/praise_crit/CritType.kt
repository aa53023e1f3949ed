/*
 * Defines the fixed presets for a praise streak effect. Each singleton of the sealed class pairs a
 * round count and an images-per-round count with a text drawable, a bubble drawable and a pool of
 * image drawables that the view cycles through. fromPraiseCount is the only lookup, and it maps a
 * count from 2 to 5 onto one preset.
 */
package chatroom.core.praise_crit

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import cn.velmeria.pengpeng.R

@Keep
internal sealed class CritType(
    /** 显示轮数 */
    val round: Int,
    /** 每轮显示图片个数 */
    val roundImagesCount: Int,
    @DrawableRes val textRes: Int,
    @DrawableRes val bubbleRes: Int,
    val images: List<Int>
) {

    companion object {
        /**
         * 根据 [praiseCnt] 转换成对应的 [CritType]
         */
        fun fromPraiseCount(praiseCnt: Int): CritType? {
            // Any other count gives null, including 0, 1, negatives and 6 or more, so every caller
            // needs its own fallback.
            return when (praiseCnt) {
                2 -> X2Type
                3 -> X3Type
                4 -> X4Type
                5 -> X5Type
                else -> null
            }
        }
    }

    /**
     * The pool holds 2 images for 4 slots per round, so the shared index wraps and each round
     * shows entries 1, 2, 1, 2. Over 2 rounds that is 8 images.
     */
    object X2Type : CritType(
        round = 2,
        roundImagesCount = 4,
        textRes = R.drawable.ic_praise_crit_x2,
        bubbleRes = R.drawable.bubble_praise_crit_x2,
        images = listOf(
            R.drawable.ic_praise_crit_1,
            R.drawable.ic_praise_crit_2
        )
    )

    /**
     * The pool holds 4 images for 6 slots, and the index carries over between rounds. The first
     * round uses entries 0,1,2,3,0,1, the second uses 2,3,0,1,2,3, and the third starts again at
     * 0.
     */
    object X3Type : CritType(
        round = 3,
        roundImagesCount = 6,
        textRes = R.drawable.ic_praise_crit_x3,
        bubbleRes = R.drawable.bubble_praise_crit_x3,
        images = listOf(
            R.drawable.ic_praise_crit_1,
            R.drawable.ic_praise_crit_2,
            R.drawable.ic_praise_crit_3,
            R.drawable.ic_praise_crit_4
        )
    )

    object X4Type : CritType(
        round = 4,
        roundImagesCount = 6,
        textRes = R.drawable.ic_praise_crit_x4,
        bubbleRes = R.drawable.bubble_praise_crit_x4,
        images = listOf(
            R.drawable.ic_praise_crit_1,
            R.drawable.ic_praise_crit_2,
            R.drawable.ic_praise_crit_3,
            R.drawable.ic_praise_crit_4,
            R.drawable.ic_praise_crit_5,
            R.drawable.ic_praise_crit_6
        )
    )

    /**
     * The pool size equals the 9 images per round, so each round starts again at the first entry.
     * The list order, not the file names, sets the display order.
     */
    object X5Type : CritType(
        round = 5,
        roundImagesCount = 9,
        textRes = R.drawable.ic_praise_crit_x5,
        bubbleRes = R.drawable.bubble_praise_crit_x5,
        images = listOf(
            R.drawable.ic_praise_crit_1,
            R.drawable.ic_praise_crit_7,
            R.drawable.ic_praise_crit_2,
            R.drawable.ic_praise_crit_3,
            R.drawable.ic_praise_crit_4,
            R.drawable.ic_praise_crit_5,
            R.drawable.ic_praise_crit_8,
            R.drawable.ic_praise_crit_9,
            R.drawable.ic_praise_crit_10
        )
    )
}
