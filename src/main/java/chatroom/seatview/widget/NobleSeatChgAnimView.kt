/*
 * Plays a one-shot Lottie seat-change animation from a zip file on disk and reports the outcome to
 * a caller-supplied listener. playSeatChange stores the listener in a ForwardingAnimListener and
 * loads the composition from the zip. On success it applies the composition and plays it once. A
 * missing file, a thrown exception or a failed load each reports onFailure instead. Detaching from
 * the window cancels a running animation.
 */
package chatroom.seatview.widget

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import app.context.FileUtils
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.zip.ZipInputStream
import logging.Logger2
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import app.anim2.ResourcePaths

class NobleSeatChgAnimView : LottieAnimationView {

    /**
     * 座位变动动效动画监听器。
     */
    abstract class SeatChgAnimListener : Animator.AnimatorListener {

        override fun onAnimationStart(animation: Animator) = Unit

        /**
         * Subclasses must handle the end, because it is the only animator callback here without a
         * no-op default.
         */
        abstract override fun onAnimationEnd(p0: Animator)

        override fun onAnimationCancel(animation: Animator) = Unit

        override fun onAnimationRepeat(animation: Animator) = Unit

        /**
         * 动效加载失败时调用。
         */
        abstract fun onFailure()

    }

    /**
     * One forwarding instance serves the view's whole lifetime, and only its delegate changes on
     * each playSeatChange call.
     */
    private val animListener = ForwardingAnimListener()

    constructor(context: Context) : this(context, null, 0)

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    /**
     * 停止座位变动动画。
     */
    public fun stopAnimation() {
        if (isAnimating()) {
            cancelAnimation()
        }
    }

    /**
     * 加载、播放座位变动动画。
     */
    public fun playSeatChange(id: Int, listener: SeatChgAnimListener?) {
        // While an animation runs the call returns early, and the new listener gets neither an end nor a
        // failure callback.
        if (isAnimating()) {
            return
        }

        animListener.setDelegate(listener)
        val relativePath = NobleSeatResources.instance.findBigSeatLevel(id)
        val absolutePath = ResourcePaths.getLottieNoblePath(relativePath)
        if (FileUtils.exists(absolutePath)) {
            try {
                LottieCompositionFactory.fromZipStream(
                    ZipInputStream(FileInputStream(absolutePath)),
                    null
                ).addListener { composition ->
                    applyComposition(this, composition)
                }.addFailureListener {
                    // Failures during the asynchronous load reach the listener through this
                    // callback. The catch blocks below only cover errors thrown while opening the
                    // file or starting the load.
                    animListener.onFailure()
                }
            } catch (e: FileNotFoundException) {
                Logger2.log("NobleRippleView", "FileNotFoundException")
                animListener.onFailure()
            } catch (e: Exception) {
                Logger2.log("NobleRippleView", "Exception")
                animListener.onFailure()
            }
        } else {
            animListener.onFailure()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }

    private companion object {

        private fun applyComposition(view: NobleSeatChgAnimView, composition: LottieComposition?) {
            if (null != composition) {
                view.setComposition(composition);
                view.setScaleType(ImageView.ScaleType.FIT_XY);
                // Zero repeats means the animation plays once, so onAnimationEnd marks the natural
                // end of the seat change.
                view.setRepeatCount(0);
                view.addAnimatorListener(view.animListener)
                view.playAnimation()
            }
        }
    }

}
