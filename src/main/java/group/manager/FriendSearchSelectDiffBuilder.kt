/*
 * Builds DiffUtil callbacks that compare what a RecyclerView adapter holds now with the state the
 * view model exposes. The old side always reads from the adapter (its items, invitedIds and
 * selectedIds), and the new side reads from the view model's LiveData. So each diff must be
 * computed before the adapter's own lists and sets are replaced with the new state. Item identity
 * is plain equality, and content sameness compares the invite and selection flags.
 */
package group.manager

import androidx.recyclerview.widget.DiffUtil
import group.adapter.FriendSearchSelectAdapter
import group.adapter.FriendSearchSelectHeaderAdapter
import group.friendselect.viewmodel.FriendSearchSelectViewModel

abstract class FriendSearchSelectDiffBuilder {

    companion object {
        /**
         * Both sides index friendAdapter.items, so the list keeps its shape and only rows whose
         * invite or selection flag changed are reported.
         */
        fun buildFriendAllDiff(friendAdapter: FriendSearchSelectAdapter, viewModel: FriendSearchSelectViewModel) =
            object : DiffUtil.Callback() {
                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return areItemsEqual(friendAdapter, oldItemPosition, newItemPosition)
                }

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return areSelectionStatesSame(friendAdapter, viewModel, oldItemPosition, newItemPosition)
                }

                override fun getOldListSize() = friendAdapter.items.size
                override fun getNewListSize() = friendAdapter.items.size
            }

        /**
         * Diffs the shown friends against searchResults. For example, items [5, 7] and results [7]
         * give sizes 2 and 1. areItemsTheSame(1, 0) matches 7, so row 0 is reported as removed,
         * and 7 is rebound only if its flags differ.
         */
        fun buildFriendDiff(friendAdapter: FriendSearchSelectAdapter, viewModel: FriendSearchSelectViewModel) =
            object : DiffUtil.Callback() {
                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return areItemsMatchFilter(friendAdapter, viewModel, oldItemPosition, newItemPosition)
                }

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return areSelectionMatch(friendAdapter, viewModel, oldItemPosition, newItemPosition)
                }

                override fun getOldListSize() = friendAdapter.items.size
                // A null value counts as empty, so there are no new positions and the compare
                // methods never index a null list.
                override fun getNewListSize() = viewModel.searchResults.value?.size ?: 0
            }


        /**
         * Diffs the header items against selectedFriends, reading the adapter first and the view
         * model second, as above.
         */
        fun buildSelectDiff(headerAdapter: FriendSearchSelectHeaderAdapter, viewModel: FriendSearchSelectViewModel) =
            object : DiffUtil.Callback() {
                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return areHeaderItemsMatch(headerAdapter, viewModel, oldItemPosition, newItemPosition)
                }

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return areHeaderSelectionMatch(headerAdapter, viewModel, oldItemPosition, newItemPosition)
                }

                override fun getOldListSize() = headerAdapter.items.size
                override fun getNewListSize() = viewModel.selectedFriends.value?.size ?: 0
            }

        private fun areItemsEqual(
            friendAdapter: FriendSearchSelectAdapter,
            oldItemPosition: Int,
            newItemPosition: Int,
        ): Boolean {
            return friendAdapter.items[oldItemPosition] == friendAdapter.items[newItemPosition]
        }

        private fun areSelectionStatesSame(
            friendAdapter: FriendSearchSelectAdapter,
            viewModel: FriendSearchSelectViewModel,
            oldItemPosition: Int,
            newItemPosition: Int,
        ): Boolean {
            val oldItem = friendAdapter.items[oldItemPosition]
            val newItem = friendAdapter.items[newItemPosition]

            val oldInvite = oldItem in friendAdapter.invitedIds
            // The new flag reads candidates. A null candidates value counts as not invited, and a
            // null selectedFriends value counts as not selected.
            val newInvite = viewModel.candidates.value?.let { newItem in it } ?: false

            val oldSelect = oldItem in friendAdapter.selectedIds
            val newSelect = viewModel.selectedFriends.value?.let { newItem in it } ?: false

            // Both flags must match, so a row that became selected while its invite state stayed
            // the same is still reported as changed.
            return (oldInvite == newInvite) && (oldSelect == newSelect)
        }

        private fun areItemsMatchFilter(
            friendAdapter: FriendSearchSelectAdapter,
            viewModel: FriendSearchSelectViewModel,
            oldItemPosition: Int,
            newItemPosition: Int,
        ): Boolean {
            val oldFriend = friendAdapter.items[oldItemPosition]
            // Compares the old row with the result at the new position by equals, so positions may
            // differ, for example old 1 and new 0.
            return  oldFriend == viewModel.searchResults.value?.get(newItemPosition)
        }

        private fun areSelectionMatch(
            friendAdapter: FriendSearchSelectAdapter,
            viewModel: FriendSearchSelectViewModel,
            oldItemPosition: Int,
            newItemPosition: Int,
        ): Boolean {
            val oldFriend = friendAdapter.items[oldItemPosition]
            val newFriend = viewModel.searchResults.value?.get(newItemPosition)

            val oldInvite = oldFriend in friendAdapter.invitedIds
            val newInvite = viewModel.candidates.value?.let { newFriend in it } ?: false

            val oldSelect = oldFriend in friendAdapter.selectedIds
            val newSelect = viewModel.selectedFriends.value?.let { newFriend in it } ?: false

            return (oldInvite == newInvite) && (oldSelect == newSelect)
        }

        private fun areHeaderItemsMatch(
            headerAdapter: FriendSearchSelectHeaderAdapter,
            viewModel: FriendSearchSelectViewModel,
            oldItemPosition: Int,
            newItemPosition: Int,
        ): Boolean {
            // Equality with the selected entry at the new position decides whether a header item
            // was kept, moved or replaced.
            return headerAdapter.items[oldItemPosition] ==  viewModel.selectedFriends.value?.get(newItemPosition)
        }

        private fun areHeaderSelectionMatch(
            headerAdapter: FriendSearchSelectHeaderAdapter,
            viewModel: FriendSearchSelectViewModel,
            oldItemPosition: Int,
            newItemPosition: Int,
        ): Boolean {
            val oldFriend = headerAdapter.items[oldItemPosition]
            val newFriend = viewModel.selectedFriends.value?.get(newItemPosition)
            // Compares whether the old item is in headerAdapter.items with whether the new item is
            // in selectedFriends, using an empty list when that value is null.
            return (oldFriend in headerAdapter.items) == (newFriend in (viewModel.selectedFriends.value ?: listOf()))
        }
    }
}
