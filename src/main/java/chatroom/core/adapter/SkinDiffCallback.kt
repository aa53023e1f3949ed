/*
 * Tells the differ how two SkinUpdateData snapshots relate, item by item. Skins match by id and
 * count as unchanged when five derived fields agree; otherwise they yield a list of SkinChange
 * values for a partial rebind. Selection, lock state and download progress come from each
 * snapshot, not from the Skin itself, so a new selected id, update time or progress map can change
 * an item on its own. Every override casts its arguments to Skin and SkinUpdateData, so this
 * callback only fits RoomChangeSkinAdapter's data.
 */
package chatroom.core.adapter

import chatroom.core.adapter.RoomChangeSkinAdapter.LockState
import chatroom.core.adapter.RoomChangeSkinAdapter.SkinChange
import chatroom.core.adapter.RoomChangeSkinAdapter.SkinUpdateData

import chatroom.skin.model.Skin
import chatroom.skin.model.getLockState

import diff2.DataProvider
import diff2.DiffItemCallback

class SkinDiffCallback() : DiffItemCallback {
    override fun areItemsTheSame(
        oldItem: Any?,
        newItem: Any?,
        oldData: DataProvider,
        newData: DataProvider,
    ): Boolean {
        return hasSameId(
            oldItem as Skin,
            newItem as Skin,
            oldData as SkinUpdateData,
            newData as SkinUpdateData
        )
    }

    override fun areContentsTheSame(
        oldItem: Any?,
        newItem: Any?,
        oldData: DataProvider,
        newData: DataProvider,
    ): Boolean {
        return hasSameContent(
            oldItem as Skin,
            newItem as Skin,
            oldData as SkinUpdateData,
            newData as SkinUpdateData
        )
    }

    override fun getChangePayload(
        oldItem: Any?,
        newItem: Any?,
        oldData: DataProvider,
        newData: DataProvider,
    ): Any? {
        return buildChangeList(
            oldItem as Skin,
            newItem as Skin,
            oldData as SkinUpdateData,
            newData as SkinUpdateData
        )
    }
    private fun isSelectedSkin(
        updateData: SkinUpdateData,
        skin: Skin
    ): Boolean {
        return updateData.selectedSkinId == skin.skinId
    }

    /**
     * Lock state depends on the snapshot's updateTime, so the same skin can compare differently
     * across two snapshots with different times.
     */
    private fun SkinUpdateData.lockStateOf(skin: Skin): LockState =
        skin.getLockState(updateTime)
    fun hasSameContent(
        oldItem: Skin,
        newItem: Skin,
        oldUpdateData: SkinUpdateData,
        newUpdateData: SkinUpdateData,
    ): Boolean {
        val oldSelected = isSelectedSkin(oldUpdateData, oldItem)
        val newSelected = isSelectedSkin(newUpdateData, newItem)
        val oldLockState = oldUpdateData.lockStateOf(oldItem)
        val newLockState = newUpdateData.lockStateOf(newItem)
        val oldName = oldItem.skinName
        val newName = newItem.skinName
        val oldThumb = oldItem.thumbFilename
        val newThumb = newItem.thumbFilename
        // A missing id reads as 0 from SparseIntArray, so adding an entry of 0 for a skin does not
        // count as a change.
        val oldProgress = oldUpdateData.downLoadProgress[oldItem.skinId]
        val newProgress = newUpdateData.downLoadProgress[newItem.skinId]
        // These five checks must match buildChangeList. A field compared here but not there would
        // yield an empty payload, which the adapter handles as a full rebind.
        return oldSelected == newSelected &&
                oldLockState === newLockState &&
                oldName == newName &&
                oldThumb == newThumb &&
                oldProgress == newProgress
    }

    fun hasSameId(
        oldItem: Skin,
        newItem: Skin,
        oldUpdateData: SkinUpdateData,
        newUpdateData: SkinUpdateData,
    ): Boolean {
        // The snapshot arguments are unused; identity is the skin id alone.
        return oldItem.skinId == newItem.skinId
    }

    /**
     * For example, moving selectedSkinId from 3 to 5 gives skin 3 the list
     * [SelectedChanged(false)] and skin 5 the list [SelectedChanged(true)]. A skin whose progress
     * goes from 40 to 55 gets [ProgressChanged(55)]. The adapter applies the entries in the order
     * they are added here.
     */
    fun buildChangeList(
        oldItem: Skin,
        newItem: Skin,
        oldUpdateData: SkinUpdateData,
        newUpdateData: SkinUpdateData,
    ): Any {
        val changes = mutableListOf<SkinChange>()
        val oldSelected = isSelectedSkin(oldUpdateData, oldItem)
        val newSelected = isSelectedSkin(newUpdateData, newItem)
        if (oldSelected != newSelected) {
            changes += (SkinChange.SelectedChanged(newSelected))
        }
        val oldLockState = oldUpdateData.lockStateOf(oldItem)
        val newLockState = newUpdateData.lockStateOf(newItem)
        if (oldLockState != newLockState) {
            changes += (SkinChange.LockStateChanged(newLockState))
        }
        val oldName = oldItem.skinName
        val newName = newItem.skinName
        if (oldName != newName) {
            changes += (SkinChange.NameChanged(newName))
        }
        val oldThumb = oldItem.thumbFilename
        val newThumb = newItem.thumbFilename
        if (oldThumb != newThumb) {
            changes += (SkinChange.ThumbnailChanged(newThumb))
        }
        val oldProgress = oldUpdateData.downLoadProgress[oldItem.skinId]
        val newProgress = newUpdateData.downLoadProgress[newItem.skinId]
        if (oldProgress != newProgress) {
            changes += (SkinChange.ProgressChanged(newProgress))
        }
        return changes
    }

}
