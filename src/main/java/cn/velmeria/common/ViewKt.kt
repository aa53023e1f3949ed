/*
 * Extension helpers for views and ConstraintLayout groups: they clear or set click listeners, read
 * a view's screen position in left-to-right or right-to-left terms, build a screen rectangle from
 * a position, and detach a view from its parent. Group helpers find each referenced id under the
 * group's root view and apply the same listener to it. Direction checks go through RTL.
 */
package cn.velmeria.common

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Size
import androidx.constraintlayout.widget.Group

fun View.cancelClickListener() {
    setOnClickListener(null)
}

fun Group.cancelGroupClickListener() {
    referencedIds.forEach { id ->
        rootView.findViewById<View>(id).cancelClickListener()
    }
}

fun View.getLocationInScreenByLT(): IntArray = IntArray(2).also { getLocationOnScreen(it) }

fun View.getLocationInScreenByLayoutDirection(): IntArray = if (isRTL) getLocationInScreenByRT() else getLocationInScreenByLT()

// x is measured from the right edge of the screen
fun View.getLocationInScreenByRT(): IntArray = IntArray(2).also {
    getLocationOnScreen(it)
    // For example, with a screen width of 1080, a left offset of 100 and a width of 200, x becomes
    // 1080 - 100 - 200 = 780.
    it[0] = context.screenWidth - it[0] - width
}

/**
 * The size comes from the view's current width and height, so a view that has not been laid out
 * yields a zero-size rect at the given location.
 */
fun View.getRectInScreen(@Size(2) location: IntArray): Rect = Rect().also {
    it.left = location[0]
    it.top = location[1]
    it.right = it.left + width
    it.bottom = location[1] + height
}

val View.isLTR: Boolean get() = RTL.isLTR(this)

val View.isRTL: Boolean get() = RTL.isRTL(this)

fun View.removeSelf() {
    (parent as? ViewGroup)?.removeView(this)
}

fun Group.setGroupOnClickListener(listener: View.OnClickListener) {
    referencedIds.forEach { rootView.findViewById<View>(it).setOnClickListener(listener) }
}

fun Group.setGroupOnSingleClickListener(listener: View.OnClickListener, interval: Int = 1500) {
    referencedIds.forEach { rootView.findViewById<View>(it).setOnSingleClickListener(listener, interval) }
}

fun View.setOnSingleClickListener(listener: View.OnClickListener, interval: Int = 1500) {
    setOnClickListener(makeSingleClickListener(listener, interval))
}

/** The same with a Kotlin lambda: `view.setOnSingleClickListener { v -> ... }`. */
fun View.setOnSingleClickListener(interval: Int = 1500, listener: (View) -> Unit) {
    setOnSingleClickListener(View.OnClickListener(listener), interval)
}
