package cn.velmeria.common.torvedor.webimage.framework.view

/**
 * 圆角配置信息
 * */
data class RoundParams @JvmOverloads constructor(
    var asCircle: Boolean = false,
    var method: RoundMethod = RoundMethod.BITMAP_ONLY,
    var radius: Float = 0F) {

    /**
     * The same with a radius in whole pixels, as ViewHelper.dp2px gives it. The radius has no
     * default here, so RoundParams() and RoundParams(asCircle) stay with the main constructor.
     */
    constructor(asCircle: Boolean = false, method: RoundMethod = RoundMethod.BITMAP_ONLY, radius: Int) :
        this(asCircle, method, radius.toFloat())

    /**
     * Each corner radius copies radius only at construction, so later changes to radius leave the
     * corners unchanged.
     */
    var topLeftCornerRadius = radius
    var topRightCornerRadius = radius
    var bottomLeftCornerRadius = radius
    var bottomRightCornerRadius = radius

    var borderColor = 0
    var borderWidth = 0F
    var overlayColor = 0
    var padding = 0F
}
