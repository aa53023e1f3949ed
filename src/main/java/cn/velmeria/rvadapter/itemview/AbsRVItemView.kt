/*
 * Base class for row views: the adapter calls bindAdapter once after construction, then bindView
 * on each full or payload bind, and subclasses render in the two onBindView hooks. The view
 * remembers the last bound item and position so its click handlers can report them.
 */
package cn.velmeria.rvadapter.itemview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import cn.velmeria.rvadapter.adapter.AbsFeatureRVAdapter

/**
 * Describe : RecyclerView的item的view，可以将view看做是一个控件
 *
 */
abstract class AbsRVItemView<T> : FrameLayout {

    /**
     * Looked up from the view's context on every access rather than cached.
     */
    protected val layoutInflater: LayoutInflater
        get() = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    protected var data: T? = null
    protected var position = 0
    protected var adapter: AbsFeatureRVAdapter<T,*>? = null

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

    /**
     * Listeners are read from the adapter when the event fires, so ones set after this call still
     * apply.
     */
    open fun bindAdapter(adapter: AbsFeatureRVAdapter<T,*>?) {
        this.adapter = adapter
        setOnClickListener {
            adapter?.clickListener?.onClickItem(this, data, position)
        }
        // Consumes the long press only when a listener is set; otherwise it returns false so the
        // press is not consumed.
        setOnLongClickListener {
            adapter?.longClickListener?.let {
                it.onLongClickItem(this@AbsRVItemView, data, position)
                true
            } ?: false
        }
    }

    open fun bindView(position: Int, data: T) {
        this.position = position
        this.data = data
        onBindView(position, data)
    }

    open fun bindView(index: Int, payloads: List<Any>) {
        // Payloads are applied at the given index. A payload bind updates position but never data.
        position = index
        onBindView(payloads)
    }
    protected abstract fun onBindView(payloads: List<Any>)

    protected abstract fun onBindView(position: Int, data: T)
}
