/*
 * Jp variant of the topic view model that exposes RoomTopicManager's label list and current label
 * flows as LiveData and holds the topic form state in plain fields. filterLabelsByType turns the
 * current list into a RoomLabelAdapterJp snapshot.
 */
package chatroom.roomtopic.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import chatroom.roomtopic.RoomTopicManager
import chatroom.roomtopic.model.RoomLabel

/**
 * 房间话题 view model（Jp 版本）
 */
class RoomTopicViewModelJp : ViewModel() {
    // 话题文本
    private var pendingTopic: String = ""

    // 当前选中的主标签类型名称用于一级标签选中状态
    var selectedLabelTypeName: String = ""

    // 当前话题输入框存储内容
    var draftTopic: String = ""

    // 房间标签列表
    private val labelsFlow = RoomTopicManager._labelListState
    private val topicLabelFlow = RoomTopicManager._currentLabelState

    val labelsLiveData: LiveData<List<RoomLabel>> = labelsFlow.asLiveData()
    val topicLabelLiveData = topicLabelFlow.asLiveData()

    /**
     * 根据标签类型过滤列表
     */
    fun filterLabelsByType(labelType: Int): RoomLabelAdapterJp.RoomLabelUpdateData {
        // Uses the flow's current value at call time, so the result does not update by itself when
        // the list changes.
        val rl = labelsFlow.value.filter {
            it.labelType == labelType

        }.toList()
        // The snapshot always carries an empty selection name, and selectedLabelTypeName is not
        // used here.
        return RoomLabelAdapterJp.RoomLabelUpdateData(rl, "")
    }

    /**
     * 请求刷新话题标签列表
     */
    fun requestRefresh() {
        // Only clears the custom tag cache, and new labels reach observers through labelsLiveData.
        RoomTopicManager.clearCustomTagCache()
    }
}
