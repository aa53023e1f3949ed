/*
 * Keeps the adapter's rows in a private mutable list and pairs each edit with the matching
 * RecyclerView change notice, unless the caller passes notify = false and handles refreshing
 * itself. getItem yields null for a bad index instead of throwing. getItems hands out a copy, so
 * callers cannot change the rows without a notice.
 */
package cn.velmeria.lmkit.recyclerview.base

import android.annotation.SuppressLint

import androidx.annotation.IntRange
import androidx.recyclerview.widget.RecyclerView

/**
 * Describe: 适配器基类
 */
abstract class AbsDataRVAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    /**
     * Created on first use; getItemCount reads its size, so every change must go through these
     * methods to keep the notices in step.
     */
    private val itemList: MutableList<T> by lazy { mutableListOf() }

    @SuppressLint("NotifyDataSetChanged")
    open fun setItems(items: Collection<T>, notify: Boolean = true) {
        itemList.clear()
        itemList.addAll(items)
        if (notify) {
            notifyDataSetChanged()
        }
    }

    fun addItem(item: T, notify: Boolean = true) {
        if (itemList.add(item) && notify) {
            notifyItemInserted(itemList.lastIndex)
        }
    }

    fun addItem(@IntRange(from = 0) index: Int, item: T, notify: Boolean = true) {
        itemList.add(index, item)
        if (notify) {
            notifyItemInserted(index)
        }
    }

    fun addItems(items: Collection<T>, notify: Boolean = true) {
        if (items.isNotEmpty()) {
            // Taken before addAll so the range starts at the first new row; with 3 existing rows
            // and 2 new ones, positions 3 and 4 are notified.
            val startPosition = itemList.size
            if (itemList.addAll(items) && notify) {
                notifyItemRangeInserted(startPosition, items.size)
            }
        }
    }

    fun addItems(@IntRange(from = 0) index: Int, items: Collection<T>, notify: Boolean = true) {
        if (items.isNotEmpty()) {
            if (itemList.addAll(index, items) && notify) {
                notifyItemRangeInserted(index, items.size)
            }
        }
    }

    fun getItem(index: Int): T? {
        return try {
            itemList[index]
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun getItemCount(): Int = itemList.size

    fun getItems(): List<T> {
        return itemList.toList()
    }

    fun remove(@IntRange(from = 0) index: Int, notify: Boolean = true) {
        itemList.removeAt(index)
        if (notify) {
            notifyItemRemoved(index)
        }
    }

    fun remove(item: T, notify: Boolean = true) {
        // Looked up before removal because the index is gone afterwards; an absent item makes
        // remove return false, so no notice is sent.
        val position = itemList.indexOf(item)
        if (itemList.remove(item) && notify) {
            notifyItemRemoved(position)
        }
    }

}
