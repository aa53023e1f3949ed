/*
 * Plays a looping Lottie ripple loaded from a zip file on disk. The first startRipple call only
 * starts a background load. Once the composition arrives, it is applied and played on the UI
 * thread, and compositionLoaded is set. After that, startRipple resumes the animation only while
 * playing is false. stopRipple pauses the animation, and resetRipple, which also runs on detach,
 * cancels it and clears both flags so the next start loads again.
 */
package chatroom.seatview.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import cn.velmeria.common.torvedor.thread.Dispatcher
import com.airbnb.lottie.LottieAnimationView
import app.context.FileUtils
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.zip.ZipInputStream
import logging.Logger2
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import app.anim2.ResourcePaths

/**
 * 座位贵族涟漪特效视图，基于 LottieAnimationView 实现。
 *
 * [startRipple] 特效未加载时做异步加载。
 */
class NobleRippleView : LottieAnimationView {

    private var compositionLoaded = false

    private var playing = false

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    /**
     * 加载涟漪特效。
     */
    public fun startRipple(id: Int, type: Int) {
        // Until a composition has been applied, each call starts another background load and plays
        // nothing itself. Playback begins when the load completes.
        if (!compositionLoaded) {
            loadAsync(id, type)
            return
        }
        if (!playing) {
            resumeAnimation()
            playing = true
        }
    }

    public fun stopRipple() {
        pauseAnimation()
        playing = false
    }

    /**
     * 重置涟漪特效。
     */
    public fun resetRipple() {
        cancelAnimation()
        compositionLoaded = false
        playing = false
    }

    private fun loadAsync(id: Int, type: Int) {
        Dispatcher.runOnNewThread {
            // This runs on the new thread, which keeps the file check and the zip read off the UI
            // thread. A missing file ends the load silently, and compositionLoaded stays false.
            val relativePath = NobleSeatResources.instance.rippleZipName(id, type)
            val absolutePath = ResourcePaths.getLottieNoblePath(relativePath)
            if (FileUtils.exists(absolutePath)) {
                loadFromZip(absolutePath);
            }
        }
    }

    private fun loadFromZip(path: String) {
        try {
            LottieCompositionFactory.fromZipStream(
                ZipInputStream(FileInputStream(path)),
                null
            ).addListener { composition ->
                onCompositionLoaded(this, composition)
            }
        } catch (e: FileNotFoundException) {
            Logger2.log("NobleRippleView", "FileNotFoundException")
        } catch (e: Exception) {
            Logger2.log("NobleRippleView", "Exception")
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        resetRipple()
    }

    private companion object {

        /**
         * The view is passed in explicitly. A non-null composition is handed to the UI thread,
         * because it is applied to the view there. A null result is ignored.
         */
        private val onCompositionLoaded: (NobleRippleView, LottieComposition?) -> Unit =
            { view, composition ->
                if (null != composition) {
                    Dispatcher.runOnUiThread {
                        applyComposition(view, composition)
                    }
                }
            }

        private fun applyComposition(view: NobleRippleView, composition: LottieComposition) {
            view.setComposition(composition);
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            // -1：无限循环
            view.setRepeatCount(-1);
            view.playAnimation();
            view.compositionLoaded = true
        }

    }

}
