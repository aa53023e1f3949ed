/*
 * Base RecyclerView adapter that keeps the Context for building item views and holds the optional
 * item click and long-click listeners, which item views read from it each time an event fires.
 */
package cn.velmeria.rvadapter.adapter

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

/**
 *
 * Describe : RecyclerView.Adapter的扩展基类，持有Context以及条目的点击、长按监听
 *
 */
abstract class AbsFeatureRVAdapter<T, VH : RecyclerView.ViewHolder>(protected val ctx: Context) :
    RecyclerView.Adapter<VH>() {
    var clickListener: OnItemClickListener<T>? = null
    var longClickListener: OnItemLongClickListener<T>? = null

    /**
     * Same effect as assigning clickListener directly; passing null removes it.
     */
    fun setOnItemClickListener(clickListener: OnItemClickListener<T>?) {
        this.clickListener = clickListener
    }

    fun setOnItemLongClickListener(longClickListener: OnItemLongClickListener<T>?) {
        this.longClickListener = longClickListener
    }
}
