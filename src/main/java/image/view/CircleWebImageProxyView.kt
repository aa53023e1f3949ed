/*
 * Image view that always renders as a circle. Both constructors install RoundParams(true), the
 * inherited setter throws so callers can't drop the circle, and setRoundParamsExtra accepts other
 * rounding settings but forces asCircle first.
 */
package image.view

import android.content.Context
import android.util.AttributeSet
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams

class CircleWebImageProxyView : WebImageProxyView {

    constructor(context: Context) : super(context) {
        applyCircleStyle()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyCircleStyle()
    }

    override fun getRoundParams(): RoundParams? {
        return super.getRoundParams()
    }

    override fun setRoundParams(params: RoundParams?) {
        throw UnsupportedOperationException("请使用WebImageProxyView")
    }

    /**
     * 设置RoundParams
     */
    fun setRoundParamsExtra(roundParams: RoundParams) {
        // Overriding asCircle here keeps the shape circular whatever the caller set before handing
        // the params to the parent.
        roundParams.asCircle = true
        super.setRoundParams(roundParams)
    }

    /**
     * 应用圆形样式
     */
    private fun applyCircleStyle() {
        super.setRoundParams(RoundParams(true))
    }
}
