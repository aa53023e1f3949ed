/*
 * Zoomable, pannable web image view that hands every IAttacher call to an Attacher bound to this
 * view. Getters return the attacher's values, or fixed defaults when there is none. onDraw applies
 * the attacher's draw matrix to the canvas around the normal drawing, so zoom and pan appear in
 * the rendered image. The attacher is built in the constructors and rebuilt on attach if it has
 * lost its view, and it is told when the view detaches.
 */
package image.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.View
import cn.velmeria.lmkit.graphics.fresco.photodraweeview.Attacher
import cn.velmeria.lmkit.graphics.fresco.photodraweeview.IAttacher
import cn.velmeria.lmkit.graphics.fresco.photodraweeview.OnPhotoTapListener
import cn.velmeria.lmkit.graphics.fresco.photodraweeview.OnScaleChangeListener
import cn.velmeria.lmkit.graphics.fresco.photodraweeview.OnViewTapListener

/**
 * 支持图片缩放，拖动与相关事件监听器的图片视图
 * 支持网络图片加载
 */
class GestureWebImageProxyView : WebImageProxyView, IAttacher {

    /**
     * Public and nullable: while it is null, setters do nothing and getters fall back to max 3.0
     * and medium, min and current scale 1.0.
     */
    var attacher: Attacher? = null

    constructor(context: Context) : super(context) {
        ensureAttacher()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        ensureAttacher()
    }

    override fun getMaximumScale(): Float {
        return attacher?.getMaximumScale() ?: 3.0f
    }

    override fun getMediumScale(): Float {
        return attacher?.getMediumScale() ?: 1.0f
    }

    override fun getMinimumScale(): Float {
        return attacher?.getMinimumScale() ?: 1.0f
    }

    override fun getOnPhotoTapListener(): OnPhotoTapListener? {
        return attacher?.getOnPhotoTapListener()
    }

    override fun getOnViewTapListener(): OnViewTapListener? {
        return attacher?.getOnViewTapListener()
    }

    override fun getScale(): Float {
        return attacher?.getScale() ?: 1.0f
    }

    override fun onAttachedToWindow() {
        // Rebuilding before super.onAttachedToWindow means a view re-attached after detaching gets
        // a working attacher again.
        ensureAttacher()
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        attacher?.onDetachedFromWindow()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        // Saving first confines the zoom and pan matrix to this pass; restoreToCount puts the
        // canvas back for whatever draws after this view.
        val saveCount = canvas.save()
        canvas.concat(attacher?.getDrawMatrix())
        super.onDraw(canvas)
        canvas.restoreToCount(saveCount)
    }

    override fun setAllowParentInterceptOnEdge(allowOnEdge: Boolean) {
        attacher?.setAllowParentInterceptOnEdge(allowOnEdge)
    }

    override fun setMaximumScale(maxScale: Float) {
        attacher?.setMaximumScale(maxScale)
    }

    override fun setMediumScale(mediumScale: Float) {
        attacher?.setMediumScale(mediumScale)
    }

    override fun setMinimumScale(minScale: Float) {
        attacher?.setMinimumScale(minScale)
    }

    override fun setOnDoubleTapListener(newOnDoubleTapListener: GestureDetector.OnDoubleTapListener?) {
        attacher?.setOnDoubleTapListener(newOnDoubleTapListener)
    }

    /**
     * Long clicks go to the attacher instead of View's own handler, so the gesture code receives
     * them.
     */
    override fun setOnLongClickListener(l: View.OnLongClickListener?) {
        attacher?.setOnLongClickListener(l)
    }

    override fun setOnPhotoTapListener(listener: OnPhotoTapListener?) {
        attacher?.setOnPhotoTapListener(listener)
    }

    override fun setOnScaleChangeListener(onScaleChangeListener: OnScaleChangeListener?) {
        attacher?.setOnScaleChangeListener(onScaleChangeListener)
    }

    override fun setOnViewTapListener(listener: OnViewTapListener?) {
        attacher?.setOnViewTapListener(listener)
    }

    override fun setScale(scale: Float) {
        attacher?.setScale(scale)
    }

    override fun setZoomTransitionDuration(milliseconds: Long) {
        attacher?.setZoomTransitionDuration(milliseconds)
    }

    override fun setScale(scale: Float, animate: Boolean) {
        attacher?.setScale(scale, animate)
    }

    override fun setScale(scale: Float, focalX: Float, focalY: Float, animate: Boolean) {
        attacher?.setScale(scale, focalX, focalY, animate)
    }

    override fun update(imageInfoWidth: Int, imageInfoHeight: Int) {
        attacher?.update(imageInfoWidth, imageInfoHeight)
        // Float division: a 1080x1920 view gives a ratio of 0.5625. If measuredHeight is 0 the
        // ratio is Infinity, so any finite image ratio counts as narrower.
        val viewRatio = measuredWidth.toFloat() / measuredHeight
        // An image narrower than the view resets to scale 1.0. For example, a 500x1000 image (0.5
        // < 0.5625) resets, while 2000x1000 (2.0) keeps its scale.
        if (imageInfoWidth.toFloat() / imageInfoHeight < viewRatio) {
            attacher?.setScale(1.0f)
        }
    }

    private fun ensureAttacher() {
        // An attacher whose drawee view is gone is replaced by a new one bound to this view.
        if (attacher == null || attacher?.getDraweeView() == null) {
            attacher = Attacher(this)
        }
    }
}
