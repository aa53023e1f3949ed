package melriTo.ui.widget

import android.content.Context

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class ScaleTransitionPagerTitleView(context: Context) : ColorTransitionPagerTitleView(context) {

    var minScale = 0.87f

    /**
     * Grows from minScale at offset 0 to full size at offset 1; offset 0.5 gives 0.935.
     */
    override fun b(index: Int, totalCount: Int, positionOffset: Float, leftToRight: Boolean) {
        //缩放
        super.b(index, totalCount, positionOffset, leftToRight)
        scaleX = minScale + (1.0f - minScale) * positionOffset
        scaleY = minScale + (1.0f - minScale) * positionOffset
    }

    /**
     * Mirror of b: shrinks from full size down to minScale.
     */
    override fun d(index: Int, totalCount: Int, positionOffset: Float, leftToRight: Boolean) {
        super.d(index, totalCount, positionOffset, leftToRight)
        scaleX = 1.0f + (minScale - 1.0f) * positionOffset
        scaleY = 1.0f + (minScale - 1.0f) * positionOffset

    }

}
