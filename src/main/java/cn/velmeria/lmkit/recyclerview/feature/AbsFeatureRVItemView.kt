/*
 * An item view that passes its own taps and long presses to the listeners held by the adapter it
 * is bound to. Each call passes the view itself with the data and position from the last bind. No
 * click handlers are set on the view until bindAdapter runs.
 */
package cn.velmeria.lmkit.recyclerview.feature

import android.content.Context
import android.util.AttributeSet
import android.view.View

import cn.velmeria.lmkit.recyclerview.base.AbsRVItemView

abstract class AbsFeatureRVItemView<T> : AbsRVItemView<T>, View.OnClickListener, View.OnLongClickListener {

    protected var adapter: AbsFeatureRVAdapter<T, *>? = null

    open fun bindAdapter(adapter: AbsFeatureRVAdapter<T, *>?) {
        this.adapter = adapter
        setOnClickListener(this)
        setOnLongClickListener(this)
    }

    override fun onClick(v: View?) {
        adapter?.onItemClickListener?.onClickItem(this, data, position)
    }

    override fun onLongClick(v: View?): Boolean {
        // Returns true only when a long-click listener exists, which consumes the press; returning
        // false leaves the press unhandled.
        adapter?.onItemLongClickListener?.let {
            it.onLongClickItem(this, data, position)
            return true
        }
        return false
    }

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

}
