/*
 * Plays the opening animation for the preview page. The hosting is hidden first. Once the end view
 * is laid out, or after 300 ms at the latest, the end view is scaled and moved so it sits over the
 * start view's screen rect. It then animates back to its own place while the hosting fades from 0
 * to 1, and endCallback runs when the fade ends or is cancelled. The global layout listener and
 * the delayed runnable both lead to onStartAnim, which removes both of them so the animation
 * starts once.
 */
package cn.velmeria.imagepreview.anim

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver

import cn.velmeria.imagepreview.ImagePreview
import cn.velmeria.imagepreview.ui.hosting.IActivityHosting
import cn.velmeria.imagepreview.utils.PreviewUtil

/**
 * 打开界面的自定义动画
 */
internal class EnterTransitionsAnim(

        /**
         * 页面对象
         */
        private val hosting: IActivityHosting,

        /**
         * 动画开始的View
         */
        private val startView: View?,

        /**
         * 动画目标View
         */
        private val endView: View,

        /**
         * 大图预览的配置构建对象
         */
        private var builder: ImagePreview.Builder,

        /**
         * 动画执行的持续时间
         */
        private val duration: Long = 200,

        /**
         * 执行完成的回调方法
         */
        private val endCallback: (() -> Unit)? = null

) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * 延迟启动动画的任务
     */
    private val delayStart = Runnable { onStartAnim() }

    /**
     * 延迟启动任务的Handler
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Without a start view nothing is scheduled and the hosting alpha is left as it was.
     */
    init {
        if (startView != null) {
            // Kept invisible until the fade animator in startAnim raises alpha back to 1.
            hosting.alpha = 0f
            endView.viewTreeObserver.addOnGlobalLayoutListener(this)

            // Fallback in case no layout pass reports within 300 ms.
            handler.postDelayed(delayStart, 300)
        }
    }

    /**
     * 检查[f]值是否合法，不合法的情况下返回[default]
     *
     * @param f 原始值
     * @param default 默认值
     */
    @Suppress("SameParameterValue")
    private fun checkFloatValue(f: Float, default: Float): Float {
        // NaN, both infinities, Float.MAX_VALUE and Float.MIN_VALUE (the smallest positive float)
        // count as invalid; e.g. a zero-height end rect gives 300/0 = Infinity, and 0/0 gives NaN,
        // so the default is returned.
        return if (f in arrayOf(Float.NaN, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.MAX_VALUE, Float.MIN_VALUE)) {
            default
        } else f
    }

    /**
     * 开始执行动画
     */
    private fun onStartAnim() {
        // Whichever trigger fires first cancels the other, so a later layout pass or the delayed
        // runnable cannot start the animation a second time.
        handler.removeCallbacks(delayStart)
        endView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        startAnim()
    }

    /**
     * 开始动画
     */
    private fun startAnim() {
        if (startView == null) {
            hosting.alpha = 1f
            return
        }

        // A rect supplied by the builder wins; otherwise the start view's measured screen position
        // is used.
        var viewRect = builder.getViewRect(startView)
        if (viewRect == null) {
            viewRect = PreviewUtil.getRectInScreen(startView)
        }
        val endViewRect = PreviewUtil.getRectInScreen(endView)

        // 偏移量
        val translationX = viewRect.left - endViewRect.left
        // These values move the end view's top-left corner onto the start view's; e.g. start at
        // (100, 400) and end at (0, 0) gives a translation of (100, 400).
        val translationY = viewRect.top - endViewRect.top

        // 缩放比例
        val startScaleX = viewRect.width().toFloat() / endViewRect.width().toFloat()
        // Ratio of start size to end size; e.g. a 216 px wide thumbnail over a 1080 px wide end
        // view gives 0.2.
        val startScaleY = viewRect.height().toFloat() / endViewRect.height().toFloat()

        // 验证比例合法性
        val scaleX = checkFloatValue(startScaleX, 0f)
        // An invalid ratio falls back to 0, so the view then grows from nothing instead of from
        // the thumbnail size.
        val scaleY = checkFloatValue(startScaleY, 0f)

        try {
            // 设置偏移量
            endView.pivotX = 0f
            // The pivot is the top-left corner so that scaling keeps that corner fixed, which
            // matches translations measured between left/top edges.
            endView.pivotY = 0f

            // 预先设置缩放比例以及偏移量
            endView.scaleX = scaleX
            endView.scaleY = scaleY
            endView.translationX = translationX.toFloat()
            endView.translationY = translationY.toFloat()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // 恢复到原始缩放比例以及偏移地址
        endView.animate().setDuration(duration)
                .scaleX(1f)
                .scaleY(1f)
                .translationX(0f)
                .translationY(0f)
                .start()

        // 生成一个从0到1的值用于动画渐现渐隐
        val animator = ValueAnimator.ofFloat(0f, 1f)
        // Same duration as the view property animation, so the scale and the fade finish together.
        animator.duration = duration
        animator.addUpdateListener {
            val value = it.animatedValue as Float
            hosting.alpha = value
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                endCallback?.invoke()
            }

            // A cancelled fade still reports completion through endCallback.
            override fun onAnimationCancel(animation: Animator) {
                onAnimationEnd(animation)
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        animator.start()
    }

    /**
     * 页面已可显示
     */
    override fun onGlobalLayout() {
        // The first layout of the end view means its screen rect can now be measured.
        onStartAnim()
    }
}
