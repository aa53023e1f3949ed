/*
 * Horizontal scroll view that passes each new horizontal offset to a callback and slows flings to
 * 45% of their velocity, capped at 4200 px/s.
 */
package meet.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewConfiguration
import android.widget.HorizontalScrollView
import kotlin.math.abs

class MeetBottleSyncScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    var onScrollChangedListener: ((Int) -> Unit)? = null
    private val minFlingVelocity = ViewConfiguration.get(context).scaledMinimumFlingVelocity

    override fun fling(velocityX: Int) {
        val dampedVelocity = (velocityX * 0.45f).toInt()
        // Damped flings below the system minimum are dropped; 8000 becomes 3600, and 12000 becomes
        // 5400, which is clamped to 4200.
        if (abs(dampedVelocity) < minFlingVelocity) return
        super.fling(dampedVelocity.coerceIn(-4200, 4200))
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        onScrollChangedListener?.invoke(l)
    }
}
