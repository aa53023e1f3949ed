/*
 * Exposes RoomTopicManager's label list state and current label state to the UI as LiveData and
 * keeps the topic form's plain fields. submitTopic sends a change through RoomTopicManager behind
 * a loading flag and reports success as a one-shot OnceHolder event. filterLabelsByType builds a
 * snapshot for RoomLabelAdapter from the current flow values.
 */
package chatroom.roomtopic.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.events2.OnceHolder
import chatroom.roomtopic.RoomTopicManager
import chatroom.roomtopic.model.RoomLabel
import chatroom.roomtopic.model.labelTypeName
import kotlinx.coroutines.launch

/**
 * 房间的的view model
 */
class RoomTopicViewModel : ViewModel() {
    // 选中的标签类型
    var selectedType = 0

    // 讨论话题
    var topic: String = ""

    // 当前房间标签名称
    var labelTypeName: String = ""

    // 当前Topic草稿
    var draft: String = ""

    // 房间标签列表
    private val labelsFlow = RoomTopicManager._labelListState
    private val topicLabelFlow = RoomTopicManager._currentLabelState

    /**
     * asLiveData collects the manager's flow only while the LiveData has active observers.
     */
    val labelsLiveData: LiveData<List<RoomLabel>> = labelsFlow.asLiveData()
    val topicLabelLiveData = topicLabelFlow.asLiveData()

    // 加载状态
    private val loadingMutable = MutableLiveData(false)
    val loadingLiveData: LiveData<Boolean> = loadingMutable

    // 操作结果
    private val resultMutable = MutableLiveData<OnceHolder<Unit>>()
    val resultLiveData: LiveData<OnceHolder<Unit>> = resultMutable

    /**
     * 提交话题
     */
    fun submitTopic(topic: String, labelTypeName: String, labelType: Int) {
        // Blocks a second submit while one is in progress.
        if (loadingMutable.value == true) return
        loadingMutable.value = true
        viewModelScope.launch {
            var success = false
            try {
                success = RoomTopicManager.submitLabelChange(
                    topic,
                    labelTypeName,
                    labelType
                )
                // Success leaves loading true, so further submits stay blocked after a successful
                // change and only the OnceHolder result is emitted.
                if (success) {
                    resultMutable.value = OnceHolder(Unit)
                }
            } finally {
                // The finally block also runs when submitLabelChange throws, so loading is reset
                // before the exception leaves the coroutine.
                if (!success) {
                    // 失败时恢复loading状态
                    loadingMutable.value = false
                }
            }
        }
    }

    /**
     * 根据标签类型过滤列表
     */
    fun filterLabelsByType(labelType: Int): RoomLabelAdapter.UpdateData {
        // Reads the current flow values synchronously and keeps only labels of labelType, with the
        // current label's type name as the selection.
        return RoomLabelAdapter.UpdateData(
            labelsFlow.value.filter {
                it.labelType == labelType
            }.toList(),
            topicLabelFlow.value.labelTypeName()
        )
    }

    /**
     * 请求刷新话题标签列表
     */
    fun requestRefresh() {
        // Only clears the manager's custom tag cache, and the refreshed list must arrive through
        // labelsLiveData.
        RoomTopicManager.clearCustomTagCache()
    }
}
