/*
 * Adapts two DiffItem lists to DiffUtil, handing the identity and content checks to the items
 * themselves.
 */
package ui.recyclerview.diffutil

import androidx.recyclerview.widget.DiffUtil
import diff2.DiffItem

internal class SimpleDiffCallback(
    private val ignoreItemIdentity: Boolean,
    private val oldList: List<DiffItem>,
    private val newList: List<DiffItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return this.oldList[oldItemPosition].areContentTheSame(this.newList[newItemPosition])
    }

    /**
     * With ignoreItemIdentity set, no pair ever matches, so DiffUtil reports every old item
     * removed and every new one inserted rather than moves or changes.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return !ignoreItemIdentity && this.oldList[oldItemPosition].areItemTheSame(this.newList[newItemPosition])
    }
}
