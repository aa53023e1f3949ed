/*
 * A Fresco drawee view that implements IWebImageView. It holds the display options and an
 * identifier set by its user, and turns RoundParams into Fresco rounding on its hierarchy. Image
 * content and scale type cannot be set through the standard ImageView setters, which all throw, so
 * loading goes through the presenter and scaling through DisplayOptions. Reading round params back
 * also throws.
 */
package cn.velmeria.common.torvedor.webimage.fresco.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.view.IWebImageView
import cn.velmeria.common.torvedor.webimage.framework.view.RoundMethod
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView

open class FrescoImageView : SimpleDraweeView, IWebImageView {

    /**
     * Stored for IWebImageView callers; nothing in this class reads it.
     */
    override var options: DisplayOptions? = null

    override var identifier: Any? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, hierarchy: GenericDraweeHierarchy?) : super(context, hierarchy)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * Rounding is written into the hierarchy and not kept as RoundParams, so any call throws
     * instead of returning a value.
     */
    override fun getRoundParams(): RoundParams? {
        throw UnsupportedOperationException("不支持的操作")
    }

    override fun setRoundParams(params: RoundParams?) {
        // Null removes any rounding from the hierarchy.
        if (params == null) {
            hierarchy.roundingParams = null
            return
        }

        val roundAsCircle = params.asCircle
        val overlayColor = params.overlayColor
        val borderColor = params.borderColor
        val borderWidth = params.borderWidth
        val padding = params.padding
        val topLeftCornerRadius = params.topLeftCornerRadius
        val topRightCornerRadius = params.topRightCornerRadius
        val bottomRightCornerRadius = params.bottomRightCornerRadius
        val bottomLeftCornerRadius = params.bottomLeftCornerRadius
        val method = params.method

        val roundParams = RoundingParams().also {
            it.setRoundAsCircle(roundAsCircle)
            it.setOverlayColor(overlayColor)
            it.setBorderColor(borderColor)
            it.setBorderWidth(borderWidth)
            it.setPadding(padding)
            // Radii go in clockwise order from the top left, matching the parameter order of
            // setCornersRadii.
            it.setCornersRadii(topLeftCornerRadius, topRightCornerRadius, bottomRightCornerRadius, bottomLeftCornerRadius)
            // OVERLAY_COLOR paints overlayColor over the area outside the rounded shape. Every
            // other method rounds the bitmap itself and turns on bitmap filtering to smooth the
            // edges.
            if (method == RoundMethod.OVERLAY_COLOR) {
                it.setRoundingMethod(RoundingParams.RoundingMethod.OVERLAY_COLOR)
            } else {
                it.setRoundingMethod(RoundingParams.RoundingMethod.BITMAP_ONLY)
                it.setPaintFilterBitmap(true)
            }
        }

        // The new RoundingParams replace any earlier rounding entirely, since none of the old
        // values are carried over.
        hierarchy.roundingParams = roundParams
    }

    /**
     * The direct content setters throw so that the presenter stays the only source of the
     * displayed image.
     */
    override fun setImageDrawable(drawable: Drawable?) {
        throw UnsupportedOperationException("不支持直接调用setImageDrawable，请通过WebImagePresenter控制加载")
    }

    override fun setImageBitmap(bm: Bitmap?) {
        throw UnsupportedOperationException("不支持直接调用setImageBitmap，请通过WebImagePresenter控制加载")
    }

    override fun setImageResource(resId: Int) {
        throw UnsupportedOperationException("不支持直接调用setImageResource，请通过WebImagePresenter控制加载")
    }

    /**
     * Scale type must come from DisplayOptions, so this setter rejects every value, null included.
     */
    override fun setScaleType(scaleType: ImageView.ScaleType?) {
        throw UnsupportedOperationException("不支持直接调用setScaleType，请通过DisplayOptions控制")
    }
}
