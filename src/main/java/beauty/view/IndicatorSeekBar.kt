package beauty.view

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * A seek bar that also tells where its thumb is, so a value label can follow it.
 */
class IndicatorSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.seekBarStyle
) : AppCompatSeekBar(context, attrs, defStyleAttr) {

    interface OnSeekChangeListener {
        /**
         * [offset] is the thumb centre's x, in pixels from the bar's start edge.
         */
        fun onProgressChanged(seekBar: SeekBar, progress: Int, offset: Float)

        fun onStartTrackingTouch(seekBar: SeekBar)

        fun onStopTrackingTouch(seekBar: SeekBar)
    }

    /**
     * The thumb centre's x for the current progress, from the start edge (the right edge in a
     * right-to-left layout).
     */
    fun getThumbOffset(progress: Int): Float {
        val track = width - paddingLeft - paddingRight
        val fraction = if (max > 0) progress.toFloat() / max else 0f
        return paddingStart + track * fraction
    }

    fun setOnSeekBarChangeListener(listener: OnSeekChangeListener?) {
        if (listener == null) {
            setOnSeekBarChangeListener(null as OnSeekBarChangeListener?)
            return
        }
        setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                listener.onProgressChanged(seekBar, progress, getThumbOffset(progress))
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                listener.onStartTrackingTouch(seekBar)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                listener.onStopTrackingTouch(seekBar)
            }
        })
    }
}
