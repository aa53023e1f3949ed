/*
 * Plays a praise streak effect: a pulsing text image anchored at the bottom end, and rounds of
 * small images that drift away from the bottom-end corner, spin, fade out and are recycled.
 * startPraise starts the pulse and posts one task per round. Each round pulls image views from a
 * stack pool, adds them to a frame container and starts drift, rotation and fade animators, which
 * are registered in pendingAnimators. A counter shared by all rounds triggers the end path once
 * every image has faded. That path stops the run through stopPraise and then calls the caller's
 * callback. Detaching from the window cancels all registered animators.
 */
package chatroom.core.praise_crit

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.children
import app.animation.AnimatorCanceller
import app.device.AnimatorHelper
import cn.velmeria.lmkit.extend.removeSelf
import cn.velmeria.pengpeng.R
import kotlin.jvm.internal.Ref.IntRef
import kotlin.random.Random
import kotlin.random.nextInt
import logging.Logger2
import java.util.Stack

/**
 * custom-view
 * 夸夸佬显示view
 */
class PraiseCritView : RelativeLayout {

    companion object {
        private const val TAG = "PraiseCritView"

        /**
         * 图片移动动画的更新方法
         */
        private fun updateViewPosition(view: View, anim: ValueAnimator) {
            // The animated PointF becomes the right and bottom margins. With the END|BOTTOM
            // gravity from createImageLayoutParams, a larger right margin moves the image left and
            // a larger bottom margin moves it up. For a linear 500 ms drift to (120, 300), the
            // margins at 250 ms are (60, 150).
            val offset = anim.animatedValue as PointF
            val lp = view.layoutParams as FrameLayout.LayoutParams
            lp.setMargins(0, 0, offset.x.toInt(), offset.y.toInt())
            // 重新设置布局
            view.layoutParams = lp
        }

        /**
         * Runs as the task that scheduleImages posts for one round, on the view's UI thread, once
         * that round's delay has passed.
         */
        private fun scheduleRound(
            round: Int,
            roundImagesCount: Int,
            imageViewIndexRef: IntRef,
            images: List<Int>,
            view: PraiseCritView,
            imageContainer: FrameLayout,
            animationEndCount: IntRef,
            roundCount: Int,
            total: Int,
            onAnimationEnd: () -> Unit
        ) {
            // The zero-based round index goes on as roundIndex, and the round count as round.
            showImagesInRound(
                roundImagesCount,
                imageViewIndexRef,
                images,
                view,
                imageContainer,
                animationEndCount,
                roundCount,
                total,
                onAnimationEnd,
                round
            )
        }

        private fun showImagesInRound(
            roundImagesCount: Int,
            imageViewIndexRef: IntRef,
            images: List<Int>,
            view: PraiseCritView,
            imageContainer: FrameLayout,
            animationEndCount: IntRef,
            round: Int,
            total: Int,
            onAnimationEnd: () -> Unit,
            roundIndex: Int
        ) {
            repeat(roundImagesCount) {
                // imageViewIndexRef is shared by every round of a run, so the pool is walked
                // cyclically across rounds instead of restarting. images must not be empty, or the
                // lookup below throws.
                if (imageViewIndexRef.element > images.lastIndex) {
                    imageViewIndexRef.element = 0
                }
                val imageResId = images[imageViewIndexRef.element]

                val imageView = view.obtainImageView(imageResId)
                // Each image gets fresh layout params, so margins left over from an earlier drift
                // do not carry over to a reused view.
                imageContainer.addView(imageView, view.createImageLayoutParams())
                // The lambda runs when the fade-out ends and receives the faded view as it. It
                // passes the shared counter and this round's index to onImageAnimationEnd.
                view.startFloatAnimation(imageView) {
                    onImageAnimationEnd(
                        view,
                        imageView,
                        animationEndCount,
                        roundIndex,
                        round,
                        total,
                        onAnimationEnd,
                        it
                    )
                }
                imageViewIndexRef.element++
            }
        }

        private fun onImageAnimationEnd(
            view: PraiseCritView,
            imageView: AppCompatImageView,
            animationEndCount: IntRef,
            roundIndex: Int,
            round: Int,
            total: Int,
            onAnimationEnd: () -> Unit,
            v: View
        ) {
            view.stopViewAnimation(imageView)
            // The recycled view still has alpha 0 from its fade-out. obtainImageView restores the
            // alpha before the view is shown again.
            view.recycleImageView(imageView)
            // Finished images are counted across all rounds. The callback fires only when an image
            // of the last round (roundIndex = round - 1) ends and all total images are done. For X2Type
            // that is the 8th of 2 × 4.
            val count = ++animationEndCount.element
            if (roundIndex >= (round - 1) && count >= total) {
                onAnimationEnd()
            }
        }

        /**
         * 停止夸夸佬显示并回调结束
         */
        private fun finishAndCallback(view: PraiseCritView, endCallback: () -> Unit) {
            // stopPraise runs first, so by the time endCallback runs, running is false, the view
            // is GONE and the images are recycled. A callback that calls startPraise again is
            // therefore accepted instead of returning false.
            view.stopPraise()
            endCallback()
        }
    }

    // 样式管理
    private val style = ViewCustomStyle(context)

    // 字体
    private val imageView = AppCompatImageView(context)

    // 图片父容器
    private val imageContainer = FrameLayout(context)

    // 缓存起来的 数据
    private val recycledViews = Stack<AppCompatImageView>()

    // <editor-fold desc=">>>>>>>>>> 动画属性个 <<<<<<<<<">
    private var animatorSet: AnimatorSet? = null
    /**
     * Kept alongside animatorSet so that cancelAnimations can cancel each infinitely repeating
     * scale animator as well as the set.
     */
    private var scaleXAnimator: ObjectAnimator? = null
    private var scaleYAnimator: ObjectAnimator? = null
    /**
     * Every drift, fade and rotation animator for the floating images is added here under a lock
     * on this list. Entries leave only when cancelAnimations cancels and removes them. Each image
     * adds up to three entries, so an X5Type run of 5 × 9 images adds up to 135.
     */
    private val pendingAnimators = ArrayList<Animator>()

    /**
     * Set by startPraise and cleared by stopPraise. startPraise refuses to begin while it is true.
     */
    private var running = false

    // </editor-fold>


    private fun addAnimator(animator: Animator) {
        synchronized(pendingAnimators) { pendingAnimators += animator }
    }


    private fun obtainImageView(resId: Int): AppCompatImageView {
        // The pool is a stack, so the most recently recycled view is reused first. The alpha reset
        // is needed because a recycled view ended its fade at 0 and would otherwise stay
        // invisible.
        val imageView = if (recycledViews.isEmpty()) {
            // 如果缓存为空，创建一个新的AppCompatImageView实例,并设置scaleType为FIT_XY
            AppCompatImageView(context).apply { scaleType = ImageView.ScaleType.FIT_XY }
        } else {
            // 从缓存中获取AppCompatImageView实例
            recycledViews.pop().apply {
                // 移除view
                removeSelf()
                // 初始化view的属性
                alpha = 1.0f  // 完全不透明
            }
        }
        // 设置图片资源
        imageView.setImageResource(resId)
        return imageView
    }

    /**
     * Every image is sized from the style and pinned to the container's bottom-end corner, which
     * is the origin that updateViewPosition's margins move it away from.
     */
    private fun createImageLayoutParams() =
        FrameLayout.LayoutParams(style.imageViewWidth, style.imageViewHeight).apply {
            gravity = Gravity.END or Gravity.BOTTOM
        }


    // <editor-f split desc=">>>> 创建构造函数 <<<">

    /**
     * 使用kotlin代码构造
     */
    constructor(context: Context) : super(context)

    /**
     * 使用xml构造
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Attributes and child views are set up only in this constructor. The single-argument
        // constructor adds neither the image container nor the text image.
        applyAttributes(attrs)
    }

    /**
     * 设置子view
     */
    private fun setupViews() {

        // 图片布局
        addView(imageContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
            // The container fills this layout minus the end and bottom margins, so images start
            // from a point inset from this view's bottom-end corner.
            setMargins(0, 0, style.imagesMarginEnd, style.imagesMarginBottom)
        })

        // 声明imageView属性((字体))
        imageView.scaleType = ImageView.ScaleType.FIT_XY

        // 添加imageView，设置布局样式等
        addView(imageView, LayoutParams(style.textViewWidth, style.textViewHeight).apply {
            // The text image is pinned to the bottom end and added after the container, so it is
            // drawn above the floating images.
            addRule(ALIGN_PARENT_END)
            addRule(ALIGN_PARENT_RIGHT)
            addRule(ALIGN_PARENT_BOTTOM)
            setMargins(0, 0, style.textMarginEnd, style.textMarginBottom)
        })
    }

    /**
     * 配置字体的属性
     */
    private fun applyAttributes(attrs: AttributeSet?) {
        // readAttributes must run before setupViews, because setupViews reads the sizes and
        // margins that readAttributes fills in.
        style.readAttributes(attrs)
        setupViews()
    }

    /**
     * 动效显示字体
     */
    private fun startPulse(resId: Int) {
        // Each call replaces animatorSet and both scale animators. The previous ones are no longer
        // referenced, so they must already have been cancelled, as stopPraise does through
        // cancelAnimations.
        imageView.setImageResource(resId)

        // ************** 放大缩小动画 ****************
        // 缩放属性初始化
        scaleXAnimator = ObjectAnimator.ofFloat(imageView, "scaleX", 1.0f, 0.85f, 1.0f)
        scaleYAnimator = ObjectAnimator.ofFloat(imageView, "scaleY", 1.0f, 0.85f, 1.0f)
        // 动画设置
        scaleXAnimator?.repeatCount = ValueAnimator.INFINITE
        scaleYAnimator?.repeatCount = ValueAnimator.INFINITE
        // The set's duration is applied to both children, so one shrink-and-back cycle takes
        // textAnimDuration ms (200 by default). Because both children repeat infinitely, the pulse
        // never ends on its own.
        animatorSet = AnimatorSet().apply {
            duration = style.textAnimDuration.toLong()
        }
        // 融合
        // 开始动画
        animatorSet?.playTogether(scaleXAnimator, scaleYAnimator)
        animatorSet?.start()
        // ************** 放大缩小动画 ****************
    }

    /**
     * 创建图片渐变移动动画
     */
    private fun startFloatAnimation(
        view: View, onEnd: (View) -> Unit
    ) {

        // <editor-f split desc=">>>>>>>>>>>>>>>>>>>>>> 开始图片漂移的动画 <<<<<<<<<<<<<<<<<<<<<<<<">
        if (detached) return

        // 目标移动X轴、Y轴终点坐标，单位为像素
        val targetMoveX = Random.nextInt(style.moveXMin..style.moveXMax)
        // Random.nextInt over a range includes both ends and throws if the minimum exceeds the
        // maximum, so each min must not exceed its max. With the default 0..0 the image does not
        // drift. The detached check above keeps a view that has already run onDetachedFromWindow
        // from starting animators that its cancelAnimations call has already passed.
        val targetMoveY = Random.nextInt(style.moveYMin..style.moveYMax)

        // 提供动画开始的值
        val startPointF = PointF(0f, 0f)
        val endPointF = PointF(targetMoveX.toFloat(), targetMoveY.toFloat())

        // 创建属性动画，属性为PointF,起始值startPointF和终止值endPointF为
        val animator = AnimatorHelper.createAnimator(startPointF, endPointF)
        // Registered before it starts, so that stopPraise or detaching can cancel the drift.
        addAnimator(animator)

        // 给动画添加属性
        animator.apply {
            // The image drifts at constant speed for 500 ms and then fades for 100 ms. It is on
            // screen for about 600 ms and, at 300 ms per turn, spins about twice.
            interpolator = LinearInterpolator()                   // 匀速运动
            duration = 500                                        // 动画持续时间
            addUpdateListener { updateViewPosition(view, it) }
            addListener(object : Animator.AnimatorListener {
                // Android calls onAnimationCancel before the onAnimationEnd that a cancel also
                // delivers, so this flag is already set when the end check reads it.
                private var cancelled = false
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {

                    // Cancelling an Animator also delivers onAnimationEnd. After a cancel (stop or
                    // detach) no fade-out starts, so onEnd and the run's end callback are not
                    // reached, and cancelAnimations' list gets no new animator while it walks it.
                    if (!detached && !cancelled) {
                        // The fade takes the image itself from alpha 1 to 0, and its end listener
                        // calls onEnd. It is registered right after it starts, so cancelAnimations
                        // can reach it as well.
                        val fadeOutAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).apply {
                            duration = 100
                            addListener(AnimationEndListener(onEnd, view))
                        }
                        fadeOutAnimator.start()
                        addAnimator(fadeOutAnimator)
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                    cancelled = true
                }
                override fun onAnimationRepeat(animation: Animator) {}
            })
            start()
        }
        // <editor-f split desc=">>>>>>>>>>>>>>>>>>>>>> 开始图片漂移的动画 <<<<<<<<<<<<<<<<<<<<<<<<">

        if (detached) return

        // 开始图片自转的动画
        val rotationAnimator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f).apply {
            duration = 300
            repeatCount = ObjectAnimator.INFINITE
            start()
        }
        addAnimator(rotationAnimator)
    }

    private fun scheduleImages(
        images: List<Int>,
        round: Int,
        roundImagesCount: Int,
        interval: Int,
        onAnimationEnd: () -> Unit
    ) {
        imageContainer.removeAllViews()
        val imageViewIndexRef = IntRef().apply { element = 0 }
        // total is the image count across all rounds, for example 4 × 6 = 24 for X4Type. The index
        // and the end counter are IntRefs, so every posted round and every image's end lambda
        // update the same values.
        val total = round * roundImagesCount
        var animationEndCount = IntRef().apply { element = 0 }

        for (i in 0 until round) {
            // Round i is posted interval × i ms from now. With interval 300 and 4 rounds, the
            // rounds start at 0, 300, 600 and 900 ms. Even round 0 runs later from the message
            // queue, not inside startPraise.
            postDelayed(
                {
                    scheduleRound(
                        i,
                        roundImagesCount,
                        imageViewIndexRef,
                        images,
                        this,
                        imageContainer,
                        animationEndCount,
                        round,
                        total,
                        onAnimationEnd
                    )
                },
                (interval * i).toLong()
            )
        }
    }

    /**
     * Acts on the view's android.view.animation Animation slot. The Animator objects started in
     * this class are cancelled through cancelAnimations instead.
     */
    private fun stopViewAnimation(view: View) {
        view.animation?.cancel()
        view.animation = null
    }

    private fun clearImages() {
        // Each AppCompatImageView child goes back to the pool. Children of any other type only
        // have their Animation stopped.
        imageContainer.children.forEach { imageView ->
            stopViewAnimation(imageView)
            when (imageView) {
                is AppCompatImageView -> {
                    recycleImageView(imageView)
                }
            }
        }
    }

    /**
     * The view is pushed after removeSelf, so the newest recycled view is the first one
     * obtainImageView hands out.
     */
    private fun recycleImageView(imageView: AppCompatImageView) {
        imageView.removeSelf()
        recycledViews.push(imageView)
    }

    /**
     * 结束所有的动画进程
     */
    private fun cancelAnimations() {
        // Any exception during cancelling is logged and swallowed. If it happens part-way through
        // the loop, the remaining entries stay in pendingAnimators.
        try {

            AnimatorCanceller.cancelAll(animatorSet)
            AnimatorCanceller.cancelValueAnimator(scaleXAnimator)
            AnimatorCanceller.cancelValueAnimator(scaleYAnimator)

            synchronized(pendingAnimators) {
                val iterator = pendingAnimators.iterator()
                while (iterator.hasNext()) {
                    val animator = iterator.next()
                    animator.cancel()
                    iterator.remove()
                }
            }
        } catch (e: Exception) {
            Logger2.error(TAG, "================$e")
        }
    }


    /**
     * Holds the pixel sizes, margins, timings and drift bounds. Every size, margin and bound
     * defaults to 0 px, the text pulse defaults to 200 ms and roundInterval to 300 ms. Only
     * readAttributes changes them.
     */
    private class ViewCustomStyle(private val context: Context) {

        var textViewWidth = 0
            private set
        var textViewHeight = 0
            private set
        var textMarginEnd = 0
            private set
        var textMarginBottom = 0
            private set
        var textAnimDuration = 200
            private set

        var imagesMarginEnd = 0
            private set
        var imagesMarginBottom = 0
            private set

        var imageViewWidth = 0
            private set
        var imageViewHeight = 0
            private set

        private var roundInterval = 300

        var moveXMin = 0
            private set
        var moveXMax = 0
            private set

        var moveYMin = 0
            private set
        var moveYMax = 0
            private set

        fun readAttributes(attrs: AttributeSet?) {
            // With null attrs every value keeps its default. Each read falls back to the current
            // field value, so an attribute missing from the XML keeps its default.
            // getDimensionPixelSize returns whole pixels, and the TypedArray is recycled after the
            // last read.
            if (attrs == null) return
            context
                .obtainStyledAttributes(attrs, R.styleable.PraiseCritView)
                .apply {
                    // 字体 属性初始化
                    textViewWidth = getDimensionPixelSize(
                        R.styleable.PraiseCritView_text_view_width,
                        textViewWidth
                    )
                    textViewHeight = getDimensionPixelSize(
                        R.styleable.PraiseCritView_text_view_height,
                        textViewHeight
                    )
                    textMarginEnd = getDimensionPixelSize(
                        R.styleable.PraiseCritView_text_margin_end,
                        textMarginEnd
                    )
                    textMarginBottom = getDimensionPixelSize(
                        R.styleable.PraiseCritView_text_margin_bottom,
                        textMarginBottom
                    )
                    textAnimDuration =
                        getInt(R.styleable.PraiseCritView_text_anim_duration, textAnimDuration)

                    // 图片父容器
                    imagesMarginEnd = getDimensionPixelSize(
                        R.styleable.PraiseCritView_images_parent_margin_end,
                        imagesMarginEnd
                    )
                    imagesMarginBottom = getDimensionPixelSize(
                        R.styleable.PraiseCritView_images_parent_margin_bottom,
                        imagesMarginBottom
                    )

                    // 图片 属性初始化
                    imageViewWidth = getDimensionPixelSize(
                        R.styleable.PraiseCritView_image_view_width,
                        imageViewWidth
                    )
                    imageViewHeight = getDimensionPixelSize(
                        R.styleable.PraiseCritView_image_view_height,
                        imageViewHeight
                    )

                    roundInterval =
                        getInt(R.styleable.PraiseCritView_image_round_interval, roundInterval)

                    moveXMin = getDimensionPixelSize(
                        R.styleable.PraiseCritView_image_move_x_min,
                        moveXMin
                    )
                    moveXMax = getDimensionPixelSize(
                        R.styleable.PraiseCritView_image_move_x_max,
                        moveXMax
                    )
                    moveYMin = getDimensionPixelSize(
                        R.styleable.PraiseCritView_image_move_y_min,
                        moveYMin
                    )
                    moveYMax = getDimensionPixelSize(
                        R.styleable.PraiseCritView_image_move_y_max,
                        moveYMax
                    )
                }.recycle()
        }
    }


    /**
     * Lets a caller edit the image container's RelativeLayout params in place. Reassigning them to
     * the container makes the change take effect. The cast relies on setupViews having added the
     * container to this layout.
     */
    fun modifyLayoutParams(block: RelativeLayout.LayoutParams.() -> Unit) {
        (imageContainer.layoutParams as LayoutParams).apply {
            block(this)
            imageContainer.layoutParams = this
        }
    }


    /**
     *  view是否结束
     */
    private var detached = false

    override fun onDetachedFromWindow() {
        // detached is set before cancelAnimations, so the onAnimationEnd calls that cancelling
        // delivers see it and start no fade. Nothing here sets it back to false, so after
        // reattachment startFloatAnimation returns at once.
        detached = true
        super.onDetachedFromWindow()
        cancelAnimations()
    }

    /**
     * Forwards the end of a fade-out to onEnd together with the faded image. Start, cancel and
     * repeat events are ignored.
     */
    class AnimationEndListener(
        private val onEnd: (View) -> Unit,
        private val view: View
    ) : Animator.AnimatorListener {

        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            onEnd(view)
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    val isRunning: Boolean
        get() = running

    fun startPraise(
        textImageRes: Int,
        images: List<Int>,
        round: Int,
        roundImagesCount: Int,
        roundInterval: Int,
        endCallback: () -> Unit
    ): Boolean {

        // While a run is active, the call returns false and its arguments, endCallback included,
        // are dropped.
        if (isRunning) {
            return false
        }

        Logger2.info(TAG, "start")

        running = true
        visibility = VISIBLE

        // 开启字体显示，启动脉冲（放大缩小动画）
        startPulse(textImageRes)
        // 开始图片漂移的动画
        scheduleImages(
            images, round, roundImagesCount,
            roundInterval
        ) { finishAndCallback(this, endCallback) }

        // true only means the run has begun. endCallback comes later, through finishAndCallback,
        // after the last image has faded.
        return true
    }

    /**
     * 停止夸夸佬显示
     */
    fun stopPraise() {
        if (!isRunning) {
            return
        }

        Logger2.info(TAG, "stop")
        //  停止动画
        stopViewAnimation(imageView)
        // Images are recycled before the animators are cancelled. cancelAnimations also empties
        // pendingAnimators, so the next run starts with an empty list.
        clearImages()
        cancelAnimations()

        visibility = GONE
        running = false
    }
}
