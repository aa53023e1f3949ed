/*
 * Lets several views share one OnSingleClickListener that drops clicks within an interval (default
 * 2000). Each accepted click goes to the listener stored for that view.
 */
package cn.velmeria.lmkit.ui

import android.view.View

class SingleClickListenerGroup() {

    /**
     * The init block already built the listener with the default 2000, so it is rebuilt here once
     * mInterval holds the given value.
     */
    constructor(interval: Int) : this() {
        mInterval = interval
        initListener()
    }

    private var onSingleClickListener: OnSingleClickListener? = null
    private val listenerMap = mutableMapOf<View, View.OnClickListener>()
    private var mInterval: Int = 2000


    private fun initListener() {
        onSingleClickListener = object : OnSingleClickListener(mInterval) {
            override fun onSingleClick(view: View) {
                listenerMap[view]?.onClick(view)
            }
        }
    }

    fun addOnClickListener(view: View, listener: View.OnClickListener) {
        view.setOnClickListener(onSingleClickListener)
        listenerMap[view] = listener
    }

    init {
        initListener()
    }
}
