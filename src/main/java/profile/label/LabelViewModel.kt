/*
 * Holds a user's label selection while it is being edited, and keeps it ordered and in sync with
 * the isSelected flags on label objects. The page pulls group labels from LabelManager page by
 * page, toggles or removes labels, and observes the LiveData fields. It then compares the result
 * with the saved user labels through LabelManager.parseUserLabels and saves it with
 * saveSelectedLabels. A label can be equal to a selected entry yet carry a different module. Such
 * a match is treated as a different choice: the old entry is replaced and the page's copy is
 * unflagged.
 */
package profile.label

import app.context.AppContext
import app.events2.OnceHolder
import android.util.SparseArray
import android.util.SparseIntArray
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.pengpeng.R
import cn.velmeria.lmkit.utils.runQuietly
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import profile.label.model.Label
import profile.label.model.LabelGroup
import toast.ToastUtils

class LabelViewModel : ViewModel() {

    /**
     * Reads LabelManager.cachedGroups on first access and keeps that reference for the life of
     * this ViewModel.
     */
    private val groupsLazy: List<LabelGroup> by lazy { LabelManager.cachedGroups }

    // --- 数据层（由 ViewModel 持有）---
    val selectedLabels = mutableListOf<Label>()
    /**
     * Copy of the selection taken in loadSelectedLabels. hasSoulTestCountChanged compares the
     * current selection against it.
     */
    private var labelSnapshot: List<Label> = emptyList()
    val changedLiveData = MutableLiveData(false)

    val selectedLiveData = MutableLiveData<MutableList<Label>>()

    val stateLiveData = LabelManager.labelLiveData

    /**
     * One-shot event carrying the label just removed, for the page to show a toast.
     */
    val toastLiveData = MutableLiveData<OnceHolder<Label?>?>(null)

    /**
     * Next start offset per group id for loadPage. A missing key reads as 0, so each group starts
     * at its first label.
     */
    private val pageOffsets = SparseIntArray()
    private val pageLists = SparseArray<List<Label>>()
    private var tempLabels: MutableList<Label> = mutableListOf()
    val positionLiveData = MutableLiveData<OnceHolder<Int>>()

    // 插入位置顺序：官方高级标签、官方普通标签、灵魂测试标签
    private fun insertIndex(label: Label): Int {
        // Returns the index that keeps the order high official, normal official, soul test.
        // Example: with [high, normal, soulTest] selected, a new normal label gets index 2, a new
        // high label gets index 1, and a soul test label gets index 3.
        var i = 0
        return if (label.isSoulTestLabel) {
            while (i < selectedLabels.size && selectedLabels[i].isOfficialLabel && !selectedLabels[i].isSoulTestLabel) {
                i++
            }
            while (i < selectedLabels.size && selectedLabels[i].isSoulTestLabel) {
                i++
            }
            i
        } else {
            while (i < selectedLabels.size && selectedLabels[i].isOfficialLabel && !selectedLabels[i].isSoulTestLabel && selectedLabels[i].isHighLabel) {
                i++
            }
            if (label.isHighLabel) i else {
                while (i < selectedLabels.size && selectedLabels[i].isOfficialLabel && !selectedLabels[i].isSoulTestLabel && !selectedLabels[i].isHighLabel) {
                    i++
                }
                i
            }
        }
    }

    /**
     * Shows the "already selected" toast when an equal label is already selected under another
     * module.
     */
    private fun warnSameModule(label: Label) {
        val i = selectedLabels.indexOf(label)
        if (i != -1 && selectedLabels[i].module != label.module) {
            ToastUtils.showTextDefault(AppContext.getString2(R.string.vst_string_tag_selected_same))
        }
    }

    /**
     * Adds a newly flagged label, or removes it when it is unflagged or already present. System
     * labels are inserted in category order, and other labels are appended. If the match sits
     * under a different module, the old entry is removed. The label is then flagged and toggled
     * again. Because contains is now false, the second call adds it as the new choice.
     */
    fun toggleLabel(label: Label) {
        if (label.isSystemLabel) {
            if (label.isSelected && !selectedLabels.contains(label)) {
                selectedLabels.add(insertIndex(label), label)
            } else {
                runQuietly { warnSameModule(label) }
                val i = selectedLabels.indexOf(label)
                if (i != -1) {
                    if (selectedLabels[i].module != label.module) {
                        if (selectedLabels.remove(label)) {
                            label.isSelected = true
                            toggleLabel(label)
                        }
                    } else {
                        selectedLabels.remove(label)
                    }
                }
            }
        } else {
            if (label.isSelected && !selectedLabels.contains(label)) {
                selectedLabels.add(label)
            } else {
                runQuietly { warnSameModule(label) }
                val i = selectedLabels.indexOf(label)
                if (i != -1) {
                    if (selectedLabels[i].module != label.module) {
                        if (selectedLabels.remove(label)) {
                            label.isSelected = true
                            toggleLabel(label)
                        }
                    } else {
                        selectedLabels.remove(label)
                    }
                }
            }
        }
        selectedLiveData.postValue(selectedLabels)
        changedLiveData.postValue(true)
    }

    /**
     * Replaces the whole selection and posts a copy of the list.
     */
    fun setSelectedLabels(labels: List<Label>) {
        selectedLabels.clear()
        selectedLabels.addAll(labels)
        selectedLiveData.postValue(ArrayList(selectedLabels))
        changedLiveData.postValue(true)
    }

    /**
     * If the label is flagged, it is unflagged, LabelManager is told, and a toast event is posted.
     * The list updates are posted only if the label was actually in the selection.
     */
    fun removeLabel(label: Label) {
        if (label.isSelected) {
            label.isSelected = false
            LabelManager.deselectLabel(label)
            toastLiveData.postValue(OnceHolder(label))
        }

        if (selectedLabels.remove(label)) {
            selectedLiveData.postValue(selectedLabels)
            changedLiveData.postValue(true)
        }
    }

    /**
     * Returns the page last stored by loadPage, or null if there is none. Flagged labels not in
     * the selection, or selected under another module, are unflagged first.
     */
    fun getPageLabels(groupId: Int): List<Label>? {
        val list = pageLists[groupId]
        list?.let {
            it.filter { it.isSelected }.onEach { label ->
                if (!selectedLabels.contains(label)) {
                    label.isSelected = false
                }
                if (selectedLabels.contains(label)) {
                    if (selectedLabels.indexOf(label) != -1) {
                        if (selectedLabels[selectedLabels.indexOf(label)].module != label.module) {
                            label.isSelected = false
                        }
                    }
                }
            }
        }
        return list
    }

    /**
     * Takes a fresh copy from LabelManager and sets each item's isSelected from whether the
     * selection contains it.
     */
    fun refreshSelection(): List<Label> {
        val groups = LabelManager.labelGroupsCopy
        groups.forEach { label -> label.isSelected = selectedLabels.contains(label) }
        return groups
    }

    /**
     * Uses the same lock object as the group-id and group-name getters.
     */
    private fun findGroup(groupId: Int): LabelGroup? {
        synchronized(LabelManager.cachedGroups) {
            return getGroups().find { it.groupId == groupId }
        }
    }

    fun getGroupIds(): List<Int> {
        synchronized(LabelManager.cachedGroups) {
            return getGroups().map { it.groupId }
        }
    }

    fun getGroupNames(): List<String> {
        synchronized(LabelManager.cachedGroups) {
            return getGroups().map { it.groupName }
        }
    }

    private fun getGroups(): List<LabelGroup> {
        return groupsLazy
    }

    /**
     * True only when fewer soul test labels are selected now than in the snapshot. Adding soul
     * test labels never makes it true.
     */
    fun hasSoulTestCountChanged(): Boolean {
        var snapshotSoulTestCount = 0
        for (i in labelSnapshot) {
            if (i.isSoulTestLabel) {
                snapshotSoulTestCount++
            }
        }

        var selectedSoulTestCount = 0
        for (i in selectedLabels) {
            if (i.isSoulTestLabel) {
                selectedSoulTestCount++
            }
        }

        return snapshotSoulTestCount > selectedSoulTestCount
    }

    /**
     * The comparison depends on order, so the same labels in another order count as a change. A
     * matching label under a different module also counts as a change.
     */
    fun hasSelectionChanged(): Boolean {
        val userLabels = LabelManager.parseUserLabels(MasterManager.getMasterId())
        val selectedCopy = ArrayList(selectedLabels)
        if (userLabels.size != selectedCopy.size) return true
        for (i in userLabels.indices) {
            if (userLabels[i] != selectedCopy[i]) return true
            if (selectedCopy[i] != null && userLabels[i].module != selectedCopy[i].module) return true
        }
        return false
    }

    companion object

    // --- 集中业务方法 ---
    fun loadSelectedLabels() {
        // Resets the selection from the saved user labels and takes the snapshot used by
        // hasSoulTestCountChanged.
        viewModelScope.launch(Dispatchers.Main) {
            val list = LabelManager.parseUserLabels(MasterManager.getMasterId())
            selectedLabels.clear()
            selectedLabels.addAll(list)
            labelSnapshot = ArrayList(selectedLabels)
            selectedLiveData.postValue(selectedLabels)
            changedLiveData.postValue(true)
        }
    }

    /**
     * Stores the next slice of up to pageSize labels for the group in pageLists. With 25 labels
     * and a pageSize of 10, the offsets go 0, 10, 20 and then wrap back to 0 after the 5-label
     * page. An unknown group stores an empty list.
     */
    fun loadPage(groupId: Int, pageSize: Int) {
        val result = mutableListOf<Label>()
        var pageList: List<Label>? = findGroup(groupId)?.labelList
        pageList?.let { source ->
            val currentOffset = pageOffsets[groupId]
            val remaining = source.size - currentOffset
            val toAdd = if (remaining > pageSize) pageSize else remaining
            result.addAll(source.subList(currentOffset, currentOffset + toAdd))
            val newOffset = currentOffset + result.size
            // Wrapping to 0 after the last page makes the next call start the group again.
            pageOffsets.put(groupId, if (newOffset >= source.size) 0 else newOffset)
        }
        pageLists.put(groupId, result)
    }

    fun postPosition(position: Int) {
        positionLiveData.postValue(OnceHolder(position))
    }

    /**
     * Unflags the selected labels that are not in the saved user labels. selectedLabels itself is
     * not changed.
     */
    fun resetUnselected() {
        viewModelScope.launch(Dispatchers.Main) {
            val userLabels = LabelManager.parseUserLabels(MasterManager.getMasterId())
            ArrayList(selectedLabels).forEach { label ->
                if (!userLabels.contains(label)) label.isSelected = false
            }
        }
    }

    /**
     * Saves a copy of the selection on the IO dispatcher, so LabelManager.saveLabels receives a
     * separate list rather than the live one.
     */
    fun saveSelectedLabels() {
        viewModelScope.launch(Dispatchers.IO) {
            val snapshot = ArrayList(selectedLabels)
            LabelManager.saveLabels(snapshot)
        }
    }
}
