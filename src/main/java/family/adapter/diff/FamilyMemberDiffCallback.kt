/*
 * Tells RecyclerView's DiffUtil how two snapshots of family members differ: rows match by
 * memberID, and a matched row counts as unchanged while its role stays equal.
 */
package family.adapter.diff

import androidx.recyclerview.widget.DiffUtil
import family.model.FamilyMember

class FamilyMemberDiffCallback(
    private val oldList: List<FamilyMember>,
    private val newList: List<FamilyMember>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem =
            newList[newItemPosition]
        return oldItem.memberID == newItem.memberID
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem =
            newList[newItemPosition]
        // Only role is compared, so a change in any other field of a matched member triggers no
        // rebind.
        return oldItem.role == newItem.role
    }
}
