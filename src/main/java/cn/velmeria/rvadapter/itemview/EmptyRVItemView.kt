/*
 * Do-nothing row view that RVAdapter creates when a viewType has no registered class or the
 * registered class cannot be constructed; both bind hooks are empty, so the row stays a blank
 * FrameLayout.
 */
package cn.velmeria.rvadapter.itemview

import android.content.Context
import android.util.AttributeSet

/**
 * Describe : 防止崩溃的，初始化创建的类
 *
 */
open class EmptyRVItemView<T> : AbsRVItemView<T> {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    override fun onBindView(position: Int, data: T) {}
    override fun onBindView(payloads: List<Any>) {}
}
