package cn.velmeria.common

import android.view.View

abstract class OnSingleClickListener(private val interval: Int = 1500) : View.OnClickListener {
    /**
     * Starting at 0 lets the first click through.
     */
    private var lastClickTime: Long = 0

    // Ignores clicks arriving within the interval of the last accepted one.
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        // Strictly greater: a click exactly interval ms later is dropped.
        if (now - lastClickTime > interval) {
            lastClickTime = now
            onSingleClick(v)
        }
    }

    abstract fun onSingleClick(v: View)
}
