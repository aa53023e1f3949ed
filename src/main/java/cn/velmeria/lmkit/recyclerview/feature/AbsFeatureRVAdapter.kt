/*
 * Adds click and long-click listeners and one selected item to the list-backed adapter; bound item
 * views reach these through the adapter.
 */
package cn.velmeria.lmkit.recyclerview.feature

import android.annotation.SuppressLint
import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import cn.velmeria.lmkit.recyclerview.base.AbsDataRVAdapter

/**
 * Describe: 新增点击与长按功能
 */
abstract class AbsFeatureRVAdapter<T, VH : RecyclerView.ViewHolder>(protected val ctx: Context) :
    AbsDataRVAdapter<T, VH>() {

    var onItemClickListener: OnItemClickListener<T>? = null
    var onItemLongClickListener: OnItemLongClickListener<T>? = null

    /**
     * 选中的Item
     */
    var selectItem: T? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectItem(selectItem: T?, notify: Boolean = true) {
        // Redraws every row by default, because both the previously selected row and the newly
        // selected row may change.
        this.selectItem = selectItem
        if (notify) {
            notifyDataSetChanged()
        }
    }

    /**
     * 是否是选中的数据
     */
    open fun isSelectItem(item: T?, position: Int): Boolean {
        // A null item never counts as selected, even when selectItem is also null.
        return if (item != null) {
            item == selectItem
        } else {
            false
        }
    }

}
