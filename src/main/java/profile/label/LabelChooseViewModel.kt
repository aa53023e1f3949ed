/*
 * Builds a one-time list of label group summaries from LabelManager.cachedGroups and tracks the
 * user's picks in the shared LabelManager.selectedLabels list. Add and remove calls edit that
 * shared list and then post whether any label is still selected. commitSelection hands a snapshot
 * of the list to LabelManager.saveLabels on a background coroutine tied to this ViewModel.
 */
package profile.label

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events2.OnceHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import profile.label.model.Label
import profile.label.model.LabelChooseGroup
import profile.label.model.LabelGroup

class LabelChooseViewModel : ViewModel() {
    val pendingLiveData = MutableLiveData<OnceHolder<LabelChooseGroup>?>(null)

    private val chooseGroups = mutableListOf<LabelChooseGroup>()

    val hasSelectionLiveData = MutableLiveData<Boolean>(false)

    /**
     * 获取分类
     */
    fun getChooseGroups(): MutableList<LabelChooseGroup> {
        // The list is filled only on the first call, so later calls return the same instance even
        // if the cached groups have changed since.
        if (chooseGroups.isEmpty()) {
            chooseGroups.addAll(
                LabelManager.cachedGroups
                    .filter {
                        // Empty groups are skipped because each summary takes its color from the
                        // group's first label.
                        it.labelList.isNotEmpty()
                    }
                    .map {
                        LabelChooseGroup(
                            groupId = it.groupId,
                            groupName = it.groupName,
                            color = it.labelList[0].color,
                            selectedCnt = it.countSelected(),
                            weight = it.weight,
                        )
                    }
            )
        }
        return chooseGroups
    }

    /**
     * 加入选中标签
     */
    fun addSelectedLabel(label: Label) {
        // A label is added only if it is flagged selected and not already present, so calling this
        // twice with one label keeps a single entry.
        if (label.isSelected && !LabelManager.selectedLabels.contains(label)) {
            LabelManager.selectedLabels.add(label)
        }
        hasSelectionLiveData.postValue(LabelManager.selectedLabels.isNotEmpty())
    }

    /**
     * 移除选中标签
     */
    fun removeSelectedLabel(label: Label) {
        LabelManager.selectedLabels.remove(label)
        hasSelectionLiveData.postValue(LabelManager.selectedLabels.isNotEmpty())
    }

    /**
     * 获取选中标签数目
     */
    private fun LabelGroup.countSelected(): Int {
        // For example, a group with three labels of which two are selected gives 2.
        return labelList.filter {
            it.isSelected
        }.size
    }

    /**
     * 提交选中
     */
    fun commitSelection() {
        viewModelScope.launch(context = Dispatchers.Default) {
            // A copy is passed so that later edits to the shared list do not change what this save
            // receives.
            LabelManager.saveLabels(ArrayList(LabelManager.selectedLabels))
        }
    }
}
