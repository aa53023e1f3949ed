/*
 * Places a hidden hammer image over a tapped view by translation, then swings it once and hides it
 * again. Each hit cancels any swing in progress before starting its own. reset and detaching from
 * the window cancel the swing and hide the hammer.
 */
package farm.lemowhackmole.widgets

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import cn.velmeria.pengpeng.R

/**
 * 锤子: jumps over the hole that was tapped, swings down on it and is hidden again.
 */
class LMSolneRoHammerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    companion object {
        private const val SWING_DURATION = 200L
        private const val SWING_ANGLE = -45f
    }

    private var swing: ObjectAnimator? = null

    init {
        if (drawable == null) {
            setImageResource(R.drawable.ic_solnero_hammer)
        }
        visibility = View.INVISIBLE
    }

    /**
     * Swings at [target], a view of the same parent: the hammer's lower left corner, where it
     * strikes, is put on the target's centre.
     */
    fun hit(target: View) {
        swing?.cancel()
        // Translation is relative to the hammer's own left and top, so target and hammer must
        // share parent coordinates. For example, target x 300 and width 100 with hammer left 50
        // gives translationX 300, which puts the hammer's left edge on the target's centre.
        translationX = target.x + target.width / 2f - left
        translationY = target.y + target.height / 2f - top - height
        // The rotation pivot is the hammer's lower right corner, and SWING_ANGLE turns it from 0
        // to -45 degrees and back within 200 ms.
        pivotX = width.toFloat()
        pivotY = height.toFloat()
        rotation = 0f
        visibility = View.VISIBLE
        swing = ObjectAnimator.ofPropertyValuesHolder(
            this,
            PropertyValuesHolder.ofFloat(View.ROTATION, 0f, SWING_ANGLE, 0f)
        ).apply {
            duration = SWING_DURATION
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Only the swing that is still held may hide the hammer, so the end of a
                    // superseded animator cannot hide one that is showing.
                    if (swing === animation) {
                        visibility = View.INVISIBLE
                    }
                }
            })
            start()
        }
    }

    fun reset() {
        swing?.cancel()
        swing = null
        visibility = View.INVISIBLE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        reset()
    }
}
