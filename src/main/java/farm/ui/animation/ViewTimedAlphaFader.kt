package farm.ui.animation

import android.view.View

/**
 * A ViewAlphaFader whose fades start after a delay (milliseconds).
 */
class ViewTimedAlphaFader(view: View, delayMillis: Int) : ViewAlphaFader(view) {
    override val startDelay: Long = delayMillis.toLong()
}
