/*
 * Plays drawables falling from a thin emitter strip near the top of this FrameLayout, using the
 * Leonids ParticleSystem. Callers set a drawable and timing through chainable setters, then call
 * start(), which builds one particle system per drawable and posts a completion callback after the
 * emit, fade-out and stay times combined. stop() cancels that callback and every particle system,
 * and clears both lists and the running flag. It runs on completion and on detach, so a drawable
 * must be set again before each start.
 */
package common.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import com.plattysoft.leonids.ParticleSystem
import kotlin.math.max

/**
 * 带有从顶部飞落动画效果的FrameLayout
 */
class FallingAnimationView : FrameLayout {

    /**
     * One pixel high and full width; particles leave from its bottom edge, and setEmiterView moves
     * it down with a top margin.
     */
    private val emitterView: View = View(context)
    private val drawableList by lazy { createDrawableList() }
    /**
     * Set by startAnimation and cleared only by stop; start() refuses to run while it is true.
     */
    private var running: Boolean = false

    private var particleCount = 10  //粒子数量
    private var emitDuration = 3000L //发射所有粒子的时间
    private var fadeOutDuration = 1500L //淡出效果的时间
    private var stayDuration = 5000L //发射完后在屏幕上停留的时间
    private var gravity = 0.03f
    constructor(context: Context) : super(context)

    init {
        //添加一个View，用于粒子发射
        addView(emitterView, LayoutParams(LayoutParams.MATCH_PARENT,1))
    }

    private fun hasDrawables(): Boolean {
        return drawableList.isNotEmpty()
    }

    private fun createParticleSystem(drawable: Drawable): ParticleSystem {
        val count = particleCount
        val gravity = gravity
        val emitDuration = emitDuration
        val fadeOutDuration = fadeOutDuration
        val totalDucation = getTotalDucation()
        //在emitDuration时间内，每秒钟发射粒子的数量
        val emitCount = calculateEmitCount(emitDuration, count)
        // The emit rate comes from calculateEmitCount, where less than a second of emit time
        // counts as one second, so 10 particles over 500 ms gives 10 per second. Particle lifetime
        // spans the whole animation: 3000 + 1500 + 5000 = 9500 ms with the defaults.
        return ParticleSystem(this, count, drawable, totalDucation)
            // 设置加速度大小的范围和加速度方向角度的范围
            .setAccelerationModuleAndAndAngleRange(0.00003f, 0.00003f, 75, 105)
            //设置初始速度的范围
            .setSpeedRange(0.0f, 0.03f)
            //设置x轴方向的速度范围和y轴方向的速度范围
            .setSpeedByComponentsRange(0.0f, 0.0f, gravity, gravity)
            //该值为每秒钟旋转的角度数
            .setRotationSpeed(50.0f).also {
                // The fade uses an accelerating interpolator, so particles dim slowly at first and
                // faster near the end.
                if (fadeOutDuration > 0) {
                    //淡出效果
                    it.setFadeOut(fadeOutDuration, AccelerateInterpolator())
                }
            }
            //从发射View的底部开始发射粒子
            .also { it.emitWithGravity(emitterView, Gravity.BOTTOM, emitCount, emitDuration.toInt()) }
    }

    private fun createDrawableList() = mutableListOf<Drawable>()

    private fun createParticleList() = mutableListOf<ParticleSystem>()

    /**
     * 根据发射总时长和粒子的总数量，计算出每秒钟要发射多少个粒子
     * @param emitDuration Long
     * @param particleCount Int
     * @return Int
     */
    private fun calculateEmitCount(emitDuration: Long, particleCount: Int): Int {
        // Whole seconds, truncated but at least 1: with 10 particles over 3000 ms, totalSec is 3,
        // 10 / 3 gives 3, the remainder 1 rounds it up to 4 per second; the result is at least 1.
        val totalSec = max(1L, emitDuration / 1000)
        //每秒钟发射的粒子数量，向下取整
        val countPerSec = (particleCount / totalSec).toInt()
        //若不能整除，则向上取整
        return max(1, if (particleCount % totalSec > 0) countPerSec + 1 else countPerSec)
    }

    //动画的总时长
    private fun getTotalDucation(): Long {
        return emitDuration + fadeOutDuration + stayDuration
    }

    /**
     * 用于在动画结束时回调
     */
    private val handler = Handler()
    /**
     * Holds the systems of the current run so that stop() can halt and cancel each one.
     */
    private val particleSystems by lazy { createParticleList() }

    /**
     * 开始动画
     * @param listener AnimationListener2?
     */
    private fun startAnimation(listener: AnimationListener2?) {
        running = true
        // setDrawable keeps this list at one entry, so each run creates one system; every setting
        // is read here, so setters called later affect only the next start.
        drawableList.forEach {
            val particleSystem = createParticleSystem(it)
            particleSystems.add(particleSystem)
        }

        val totalDucation = getTotalDucation()
        // Completion fires after the same total that is used as the particle lifetime; stop()
        // removes this callback, so an early stop or a detach never calls onComplete.
        handler.postDelayed({
            onAnimationFinished(this, listener)
        }, totalDucation)
    }

    private fun onAnimationFinished(
        animationView: FallingAnimationView,
        listener: AnimationListener2?
    ) {
        // Stopping first clears running, so a listener may call start again from onComplete once
        // it has set a new drawable.
        animationView.stop()
        listener?.onComplete()
    }

    interface AnimationListener2 {
        fun onComplete()
        fun onError(tr: Exception)
    }

    /**
     * 设置发射时长
     */
    fun setEmitDuration(emitDuration: Long): FallingAnimationView {
        this.emitDuration = emitDuration
        return this
    }

    /**
     * 设置粒子发射完后的停留时间
     */
    fun setStayDuration(durationMillis: Long): FallingAnimationView {
        this.stayDuration = durationMillis
        return this
    }

    /**
     * 设置飞溅物粒子的数量
     * @param count Int
     */
    fun setParticleCount(count: Int): FallingAnimationView {
        this.particleCount = count
        return this
    }

    /**
     * 设置粒子在y轴方向的速度,值越大飞溅物下落速度越快
     */
    fun setGravity(gravity: Float): FallingAnimationView {
        // Used as both ends of the particles' vertical speed range, so it sets one fixed downward
        // speed rather than an acceleration.
        this.gravity = gravity
        return this
    }

    //从窗口移除时停止动画并回收资源
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * 设置动画资源
     */
    fun setDrawable(drawable: Drawable): FallingAnimationView {
        // Clearing first keeps a single drawable, so each run uses only the latest one.
        drawableList.clear()
        drawableList.add(drawable)
        return this
    }

    /**
     * 开始播放动画
     * @param animationListener AnimationListener2?
     */
    fun start(animationListener: AnimationListener2?): FallingAnimationView {
        // Errors go to the listener instead of being thrown: a run in progress is checked first,
        // then a missing drawable.
        if (running) {
            animationListener?.onError(UnsupportedOperationException("上次的动画还没结束，不能播放动画"))
        } else {
            if (hasDrawables()) {
                startAnimation(animationListener)
            } else {
                animationListener?.onError(IllegalArgumentException("还未设置动画资源，不能播放动画"))
            }
        }
        return this
    }

    /**
     * 停止播放动画并回收资源
     */
    fun stop() {
        // Passing null removes every pending callback on this handler, including the completion
        // post.
        handler.removeCallbacksAndMessages(null)
        particleSystems.forEach {
            it.stopEmitting()
            it.cancel()
        }
        particleSystems.clear()
        drawableList.clear()
        this.running = false
    }


    fun isRunning(): Boolean {
        return running
    }

    fun setEmiterView(topMargin : Int) {
        // Relies on the FrameLayout params set in init; the top margin, in pixels, shifts the emit
        // line down.
        val layoutParams  = emitterView.layoutParams as LayoutParams
        layoutParams.setMargins(0,topMargin,0,0)
        emitterView.layoutParams = layoutParams;
    }
}
