/*
 * Makes a RecyclerView more responsive to vertical drags and less responsive to vertical flings.
 * Both the intercept and touch paths pass RecyclerView a copy of the event whose y is pushed
 * further from the ACTION_DOWN point, and vertical fling velocity is scaled down before
 * RecyclerView uses it. initialTouchY is state shared across events from both paths.
 */
package expect.cardscan

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView

@Keep
class CardScanRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * The y of the latest ACTION_DOWN, reset to 0 when a gesture ends with UP or CANCEL.
     */
    private var initialTouchY = 0f

    companion object {
        private const val DRAG_DISTANCE_MULTIPLIER = 1.8f
        private const val FLING_VELOCITY_MULTIPLIER = 0.45f
    }

    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        // For example, a y velocity of 2000 becomes 900 and -1500 becomes -675; x is unchanged.
        return super.fling(velocityX, (velocityY * FLING_VELOCITY_MULTIPLIER).toInt())
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val adjusted = obtainAdjustedEvent(e)
        val result = super.onInterceptTouchEvent(adjusted ?: e)
        // The copy comes from the MotionEvent pool, so it is recycled as soon as super returns;
        // the original event is left untouched.
        adjusted?.recycle()
        return result
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        val adjusted = obtainAdjustedEvent(e)
        val result = super.onTouchEvent(adjusted ?: e)
        adjusted?.recycle()
        return result
    }

    // Returns a copy of the event with the vertical drag distance amplified, or null to use the original.
    private fun obtainAdjustedEvent(event: MotionEvent): MotionEvent? {
        // Pointer down/up and other actions reach the else branch and pass through unchanged.
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                initialTouchY = event.y
                return null
            }

            MotionEvent.ACTION_MOVE,
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // Only drive this adjustment for a single-finger gesture.
                if (event.pointerCount != 1) {
                    if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
                        initialTouchY = 0f
                    }
                    return null
                }
                val deltaY = event.y - initialTouchY
                // A zero delta needs no copy, so the original event is used.
                if (deltaY == 0f) {
                    if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
                        initialTouchY = 0f
                    }
                    return null
                }

                // The copy keeps the action and timing; only y changes. For example, down at y 100
                // and a move to 150 gives a delta of 50, reported as 100 + 50 × 1.8 = 190.
                val adjustedEvent = MotionEvent.obtain(event)
                adjustedEvent.setLocation(
                    event.x,
                    initialTouchY + deltaY * DRAG_DISTANCE_MULTIPLIER
                )
                if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
                    initialTouchY = 0f
                }
                return adjustedEvent
            }

            else -> {
                return null
            }
        }
    }
}
