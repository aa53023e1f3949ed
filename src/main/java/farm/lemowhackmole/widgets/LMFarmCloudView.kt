package farm.lemowhackmole.widgets

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.doOnLayout
import cn.velmeria.pengpeng.R

/**
 * 云朵: clouds drifting slowly over the sky of the game, to and fro, until the view goes away.
 */
class LMFarmCloudView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    companion object {
        private const val DRIFT_DURATION = 8000L
    }

    private var drift: ObjectAnimator? = null

    init {
        if (drawable == null) {
            setImageResource(R.drawable.ic_solnero_cloud)
        }
    }

    /**
     * Starts the drift, a quarter of the view's width each way; calling it again while drifting
     * does nothing.
     */
    fun start() {
        if (drift?.isRunning == true) {
            return
        }
        if (!isLaidOut) {
            // Not laid out yet: the distance needs the width.
            doOnLayout { start() }
            return
        }
        val distance = width / 4f
        drift = ObjectAnimator.ofFloat(this, View.TRANSLATION_X, -distance, distance).apply {
            duration = DRIFT_DURATION
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            start()
        }
    }

    fun stop() {
        drift?.cancel()
        drift = null
        translationX = 0f
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
    }
}
