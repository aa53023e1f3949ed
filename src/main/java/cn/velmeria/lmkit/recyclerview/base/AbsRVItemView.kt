/*
 * Base class for a list row drawn as a FrameLayout. bindData records the row's position and data
 * in protected fields and then calls onBindData, where subclasses read those fields to fill in
 * their views.
 */
package cn.velmeria.lmkit.recyclerview.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

/**
 * Describe: 所有Item View的基类
 */
abstract class AbsRVItemView<T> : FrameLayout {
    /**
     * Null until the first bindData call.
     */
    protected var data: T? = null
    protected var position: Int = 0

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int,
    ) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    /**
     * 绑定数据
     */
    open fun bindData(position: Int, data: T) {
        this.position = position
        this.data = data
        onBindData()
    }

    protected abstract fun onBindData()

    /**
     * Fetched from the view's context on every read, for subclasses that inflate their own
     * layouts.
     */
    protected val layoutInflater: LayoutInflater
        get() = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
}
