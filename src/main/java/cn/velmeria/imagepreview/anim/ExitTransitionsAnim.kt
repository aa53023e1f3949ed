/*
 * Plays the closing animation. The drag container holding the big image shrinks, moves and is
 * clipped onto the end view's rect while the hosting fades out, and endCallback runs when it ends
 * or is cancelled. If there is no end view, or the displayed image size cannot be worked out,
 * denyCallback runs instead and nothing is animated. init measures the display size and registers
 * a pre-draw listener. onPreDraw moves the container's scroll and child scale onto the container
 * itself, then startAnim works out the target scale, offset and clip rects and drives them all
 * with one RectEvaluator animator. Long images use top-aligned clipping and offsets.
 */
package cn.velmeria.imagepreview.anim

import android.animation.Animator
import android.animation.RectEvaluator
import android.animation.ValueAnimator
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.annotation.RequiresApi

import cn.velmeria.imagepreview.ImagePreview
import cn.velmeria.imagepreview.component.bigimageview.view.BigImageView
import cn.velmeria.imagepreview.component.dragclose.FingerDragCloseHelper
import cn.velmeria.imagepreview.databinding.ItemImagePreviewBinding
import cn.velmeria.imagepreview.model.PreviewData
import cn.velmeria.imagepreview.ui.hosting.IActivityHosting
import cn.velmeria.imagepreview.utils.ImageUtil
import cn.velmeria.imagepreview.utils.PreviewUtil

import kotlin.math.max
import kotlin.math.min

/**
 * 关闭界面的自定义动画
 */
internal class ExitTransitionsAnim(

        /**
         * 服务界面对象
         */
        private val hosting: IActivityHosting,

        /**
         * 大图预览的配置构建对象
         */
        private var builder: ImagePreview.Builder,

        /**
         * 界面的AdapterItem绑定对象
         */
        private var itemBinding: ItemImagePreviewBinding,

        /**
         * 动画目标View
         */
        private val endView: View?,

        /**
         * 需要预览的数据模型
         */
        private var previewData: PreviewData,

        /**
         * 长图处理方式
         * 就是在close前是否重置大图View的参数为默认以进行单位宽高的计算为true，否则自定义父类
         */
        private val resetOnCloseBefore: Boolean = true,

        /**
         * 动画执行的持续时间
         */
        private val duration: Long = 200,

        /**
         * 拒绝执行的回调
         */
        private val denyCallback: () -> Unit,

        /**
         * 执行完成的回调方法
         */
        private val endCallback: () -> Unit

) : ViewTreeObserver.OnPreDrawListener {

    /**
     * 动画开始的View
     * 使用了[FingerDragCloseHelper]进行单指拖动返回时，这里为[dragHelper]对象
     */
    private val startView: FingerDragCloseHelper = itemBinding.dragHelper

    /**
     * 大图显示的ImageView实际对象
     */
    private val imageView: BigImageView = itemBinding.imageView

    /**
     * @return 是否为长图显示
     */
    private val isLongImage: Boolean by lazy {
        // Worked out once on first access; when there is no current image file, the image counts
        // as not long.
        imageView.getCurrentImageFile()?.absolutePath?.let {
            ImageUtil.isLongImage(it)
        } ?: false
    }

    /**
     * 长图时图片拉伸宽度
     */
    private lateinit var imageDisplaySize: Pair<Int, Int>

    init {
        if (endView == null) {
            denyCallback.invoke()
        } else {
            // imageDisplaySize is lateinit and is read by the scale and clip calculations, so the
            // listener is only registered once it has been set.
            getImageViewDisplaySize()?.let {
                imageDisplaySize = it
                startView.viewTreeObserver.addOnPreDrawListener(this)
                // Assigning the layout params requests a new layout, so a traversal follows and
                // onPreDraw gets called.
                startView.layoutParams = startView.layoutParams as ViewGroup.LayoutParams
            } ?: run {
                denyCallback.invoke()
            }
        }
    }

    /**
     * 计算缩放的比例
     *
     * @return 缩放比例
     */
    private fun calculateScaleOffset(endRect: Rect): Float {
        val startWidth = imageDisplaySize.first
        val startHeight = imageDisplaySize.second

        val scaleWidth = endRect.width().toFloat() / startWidth.toFloat()
        val scaleHeight = endRect.height().toFloat() / startHeight.toFloat()
        // The larger ratio is used so the scaled image still covers the end rect; e.g. display
        // 1000x2000 onto 200x200 gives 0.2 and 0.1, so 0.2.
        return max(scaleWidth, scaleHeight)
    }

    /**
     * 计算偏移量
     *
     * @param startRect Start的ViewRect
     * @param endRect End的ViewRect
     * @return 偏移量 [Pair] First = X坐标偏移量，Second = Y坐标偏移量
     */
    private fun calculateTranslationOffset(startRect: Rect, endRect: Rect, scale: Float): Pair<Float, Float> {
        // Both branches move the start rect's centre onto the end rect's centre. The long-image
        // branch adds half of (scaled height − end height) downward, which with a centre pivot
        // puts the top of the scaled view on the end rect's top. E.g. height 2000, scale 0.2 and
        // end height 200 give an extra 100.
        return if (isLongImage) {
            // 长图动画需要从上往下播放，所以Y源坐标在上顶部
            val startLeft = startRect.centerX().toFloat()
            val startTop = startRect.centerY().toFloat() - (startRect.height() * scale - endRect.height().toFloat()) / 2

            val endLeft = endRect.centerX().toFloat()
            val endTop = endRect.centerY().toFloat()

            val leftOffset = endLeft - startLeft
            val topOffset = endTop - startTop
            Pair(leftOffset, topOffset)
        } else {
            val startLeft = startRect.centerX().toFloat()
            val startTop = startRect.centerY().toFloat()

            val endLeft = endRect.centerX().toFloat()
            val endTop = endRect.centerY().toFloat()

            val leftOffset = endLeft - startLeft
            val topOffset = endTop - startTop
            Pair(leftOffset, topOffset)
        }
    }

    /**
     * 获得动画开始和结束的裁剪区域
     *
     * @return Rect [Pair] First = 开始区域，Second = 结束区域
     */
    private fun getClipBoundsRect(startRect: Rect, endRect: Rect): Pair<Rect, Rect> {
        // Long images clip from the top, wider-than-tall images use width-centre clipping, and
        // everything else uses centre crop.
        return if (isLongImage) {
            getClipBoundsRectByTopCenter(startRect, endRect)
        } else {
            val startWidth = imageDisplaySize.first
            val startHeight = imageDisplaySize.second
            if (startWidth > startHeight) {
                getClipBoundsRectByWidthCenter(startRect, endRect)
            } else {
                getClipBoundsRectByCenterCrop(startRect, endRect)
            }
        }
    }

    /**
     * 计算居中缩放方式的裁剪区域
     *
     * @param startRect 开始位置的Rect
     * @param endRect 结束后的Rect
     * @return Rect [Pair] First = 开始区域，Second = 结束区域
     */
    private fun getClipBoundsRectByCenterCrop(startRect: Rect, endRect: Rect): Pair<Rect, Rect> {
        val startWidth = startRect.width()
        val startHeight = startRect.height()

        val fromRect = Rect(0, 0, startWidth, startHeight)

        // 计算缩放的比例，选择最小的一边
        val widthScale = fromRect.width().toFloat() / endRect.width().toFloat()
        val heightScale = fromRect.height().toFloat() / endRect.height().toFloat()
        // The smaller ratio gives the largest rect with the end rect's aspect ratio that fits.
        // E.g. start 1080x1920 and end 200x100 give scales 5.4 and 19.2, so 5.4 → 1080x540 centred
        // at (0, 690, 1080, 1230).
        val scale = min(widthScale, heightScale)

        val endWidth = endRect.width() * scale
        val endHeight = endRect.height() * scale
        val x = (fromRect.width().toFloat() - endWidth) / 2
        val y = (fromRect.height().toFloat() - endHeight) / 2

        val toRect = Rect(x.toInt(), y.toInt(), (x + endWidth).toInt(), (y + endHeight).toInt())
        return Pair(fromRect, toRect)
    }

    /**
     * 计算顶部居中方式的裁剪区域
     *
     * @param startRect 开始位置的Rect
     * @param endRect 结束后的Rect
     * @return Rect [Pair] First = 开始区域，Second = 结束区域
     */
    private fun getClipBoundsRectByTopCenter(startRect: Rect, endRect: Rect): Pair<Rect, Rect> {
        val startWidth = startRect.width()
        val startHeight = startRect.height()

        val fromRect = Rect(0, 0, startWidth, startHeight)

        // 计算缩放的比例，选择最小的一边
        val widthScale = fromRect.width().toFloat() / endRect.width().toFloat()
        val heightScale = fromRect.height().toFloat() / endRect.height().toFloat()
        val scale = min(widthScale, heightScale)

        val endWidth = endRect.width() * scale
        val endHeight = endRect.height() * scale
        val x = (fromRect.width().toFloat() - endWidth) / 2
        // Same size as centre crop but pinned to the top, so the head of a long image stays in
        // view.
        val y = 0

        val toRect = Rect(x.toInt(), y, (x + endWidth).toInt(), (y + endHeight).toInt())
        return Pair(fromRect, toRect)
    }

    /**
     * 计算中间裁剪的裁剪区域
     *
     * @param startRect 开始位置的Rect
     * @param endRect 结束后的Rect
     * @return Rect [Pair] First = 开始区域，Second = 结束区域
     */
    private fun getClipBoundsRectByWidthCenter(startRect: Rect, endRect: Rect): Pair<Rect, Rect> {
        val startWidth = startRect.width()
        val startHeight = startRect.height()

        val fromRect = Rect(0, 0, startWidth, startHeight)

        val startImageHeight = imageDisplaySize.second.toFloat()
        val bigViewScale = startImageHeight / startView.getTotalScaleY()
        val oldSize = endRect.height().toFloat()
        // bigViewScale is the display height divided by the container's total Y scale, and addSize
        // scales the end rect to that height. E.g. display height 600, total scale 1 and end
        // 200x100 give addSize 6 → 1200x600 centred; on a 1080x1920 start that is (-60, 660, 1140,
        // 1260).
        val addSize = bigViewScale  / oldSize
        val showWidth = addSize * endRect.width()
        val showHeight = addSize * endRect.height()
        val startLeft = (startWidth.toFloat() - showWidth) / 2
        val startTop = (startHeight.toFloat() - showHeight) / 2

        val toRect = Rect(startLeft.toInt(), startTop.toInt(), (startLeft + showWidth).toInt(), (startTop + showHeight).toInt())
        return Pair(fromRect, toRect)
    }

    /**
     * 获得ImageView实际显示的高度和宽度
     *
     * @return 宽高 [Pair] First = 宽度，Second = 高度
     */
    @Suppress("NAME_SHADOWING")
    private fun getImageViewDisplaySize(): Pair<Int, Int>? {
        // 重置imageView
        if (isLongImage || resetOnCloseBefore) {
            // The factory gets the image view ready before it is measured, so the scale read below
            // matches what the exit animation starts from.
            builder.imageViewFactory.onExitAnimBefore(imageView)
        }

        // No current image file yields null, which makes init call denyCallback.
        return imageView.getCurrentImageFile()?.absolutePath?.let {
            // 得到当前imageView设置的拉伸比例
            val imageViewScaleX = startView.getTotalScaleX()
            val imageViewScaleY = startView.getTotalScaleY()
            val scale = builder.imageViewFactory.getScale(imageView)

            // 加载图片的宽高
            val whPair = ImageUtil.getWidthHeight(it)
            // Display size = decoded image size × factory scale × container total scale; e.g.
            // 800x1600 at scale 1.35 and container scale 1 gives 1080x2160.
            val width = whPair[0] * scale * imageViewScaleX
            val height = whPair[1] * scale * imageViewScaleY

            // A zero or negative size yields null instead of a size that would lead to division by
            // zero later.
            if (width > 0 && height > 0) {
                Pair(width.toInt(), height.toInt())
            } else {
                null
            }
        }
    }

    /**
     * @return 返回当前显示ImageView的Rect
     */
    private fun getStartViewRect(): Rect {
        val translationX = startView.translationX
        val translationY = startView.translationY

        // The rect starts at the container's translation, not its layout position, and uses its
        // unscaled width and height.
        val left = translationX
        val top = translationY
        val right = left + startView.width
        val bottom = top + startView.height
        return Rect(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
    }

    /**
     * 重置界面
     */
    private fun resetViewState() {
        // Moves the container's scroll into translation and its child's scale onto the container,
        // so the animator only drives the container's own properties; e.g. scrollY 300 becomes
        // translationY -300. The container's previous scale is overwritten, not multiplied.
        val childView = startView.getChildView()

        val oldTranslateX = startView.scrollX
        val oldTranslateY = startView.scrollY
        val oldScaleX = childView.scaleX
        val oldScaleY = childView.scaleY

        childView.scaleX = 1f
        childView.scaleY = 1f

        startView.scaleX = oldScaleX
        startView.scaleY = oldScaleY

        startView.scrollX = 0
        startView.scrollY = 0

        startView.translationX = -oldTranslateX.toFloat()
        startView.translationY = -oldTranslateY.toFloat()
    }

    /**
     * 开始执行动画
     */
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private fun startAnim() {
        // clipBounds, set in the update listener, needs API 18, hence the API requirement on this
        // method.
        if (endView == null) return

        // 获取目标View的大小
        val fromRect = getStartViewRect()

        // 获取源View
        var viewRect = builder.getViewRect(endView)
        if (viewRect == null) {
            viewRect = PreviewUtil.getRectInScreen(endView)
        }
        val toRect = viewRect

        // Read after resetViewState in onPreDraw, so the animation continues from where the drag
        // left the container.
        val startScaleX = startView.scaleX
        val startScaleY = startView.scaleY
        val startTranslationX = startView.translationX
        val startTranslationY = startView.translationY

        // 缩放比例
        val scaleOffset = calculateScaleOffset(toRect)

        // 偏移量
        val translationOffset = calculateTranslationOffset(fromRect, toRect, startScaleY * scaleOffset)

        // 裁剪区域
        val clipBoundsRect = getClipBoundsRect(fromRect, toRect)

        // 圆角大小
        val transitionsRadius = previewData.transitionsViewRadius ?: builder.transitionsViewRadius
        // update is false, so the outline is only installed by the first setClipPercent call in
        // the update listener.
        val provider = AppCompatRadiusViewOutlineProvider(startView, transitionsRadius, false)

        val startAlpha = hosting.alpha
        // RectEvaluator is given a reusable Rect, so animatedValue is the same Rect object changed
        // on each frame.
        val rectAnimator = ValueAnimator.ofObject(RectEvaluator(Rect()), clipBoundsRect.first, clipBoundsRect.second)
        rectAnimator.duration = duration
        rectAnimator.addUpdateListener {
            val animatedFraction = it.animatedFraction
            val newRect = it.animatedValue as Rect

            // Scale goes linearly from 1 to scaleOffset; e.g. fraction 0.5 with scaleOffset 0.2
            // gives 0.6, multiplied by the starting scale.
            val scale = 1 - animatedFraction * (1 - scaleOffset)
            startView.scaleX = scale * startScaleX
            startView.scaleY = scale * startScaleY
            startView.translationX = startTranslationX + translationOffset.first * animatedFraction
            startView.translationY = startTranslationY + translationOffset.second * animatedFraction

            startView.clipBounds = newRect
            // The percent equals the fraction, so the corner radius grows from 0 to the full
            // transitions radius; at fraction 0 update turns clipping off.
            provider.setClipPercent(newRect, animatedFraction)
            // Fades from the alpha the hosting had at the start down to 0.
            hosting.alpha = (1f - animatedFraction) * startAlpha
        }

        rectAnimator.addListener(object : Animator.AnimatorListener {

            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                endCallback.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {
                // A cancelled animation still finishes the close through endCallback.
                endCallback.invoke()
            }

            override fun onAnimationStart(animation: Animator) {

            }
        })

        rectAnimator.start()
    }

    override fun onPreDraw(): Boolean {
        // Removed first so the reset and animation run once; returning true lets this frame draw.
        startView.viewTreeObserver.removeOnPreDrawListener(this)
        resetViewState()
        startAnim()
        return true
    }
}
