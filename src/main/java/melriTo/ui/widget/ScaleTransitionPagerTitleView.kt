/*
 * Adds scaling to the parent's color transition: a title grows linearly from minScale to full size
 * while entering and shrinks back while leaving.
 */
package melriTo.ui.widget

import android.content.Context

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class ScaleTransitionPagerTitleView(context: Context) : ColorTransitionPagerTitleView(context) {

    /**
     * Size at offset 0 when entering; it is read on every progress call, so a change applies on
     * the next scroll.
     */
    var minScale = 0.87f

    override fun onEnterProgress(index: Int, totalCount: Int, positionOffset: Float, leftToRight: Boolean) {
        //缩放
        super.onEnterProgress(index, totalCount, positionOffset, leftToRight)
        // Example: offset 0.5 gives 0.87 + 0.13 × 0.5 = 0.935.
        scaleX = minScale + (1.0f - minScale) * positionOffset
        scaleY = minScale + (1.0f - minScale) * positionOffset
    }

    /**
     * Mirror of onEnterProgress: shrinks from full size down to minScale.
     */
    override fun onLeaveProgress(index: Int, totalCount: Int, positionOffset: Float, leftToRight: Boolean) {
        super.onLeaveProgress(index, totalCount, positionOffset, leftToRight)
        scaleX = 1.0f + (minScale - 1.0f) * positionOffset
        scaleY = 1.0f + (minScale - 1.0f) * positionOffset

    }

}
