/*
 * Holds room topic state as StateFlows exposed as LiveData: the label list, which is the server
 * labels merged with custom tags read from UserSettings, and the room's current label.
 * updateLabels and refreshCustomLabels rebuild the list, and setCurrentLabel replaces the current
 * label. submitLabelChange resolves a label through RoomTopicLabelResolver, checks non-empty
 * topics for sensitive words, then sends ChatroomTopicRequest.changeTips. Custom tags live in one
 * semicolon-terminated string that addCustomTag and deleteCustomTag edit, and the list only picks
 * up those edits on the next updateLabels or refreshCustomLabels.
 */
package chatroom.roomtopic

import app.events2.OnceHolder
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData

import app.apiurl.requestTransactionWithDefaults
import app.context.AppContext.getString

import chatroom.roomtopic.model.RoomLabel
import chatroom.roomtopic.model.RoomTopicLabel
import chatroom.roomtopic.model.labelTypeName

import cn.velmeria.pengpeng.R

import common.model.SensitiveWordResult

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import logging.Logger2

import app.prefs.UserSettings

import app.request.ChatroomTopicRequest
import app.request.UserSettingApi

import app.roomlabel.RoomLabelSet

import kotlin.coroutines.coroutineContext

object RoomTopicManager {
    @Volatile
    var pendingTopic: String? = null
    var labelChangePending = false

    /**
     * Cleared by RoomTopicEventHandler.onTopicForbidden.
     */
    @Volatile
    var pendingTopicLabel: RoomTopicLabel? = null

    val _labelListState = MutableStateFlow<List<RoomLabel>>(emptyList())
    val labelsLiveData = _labelListState.asLiveData()
    /**
     * Built from the same state as labelsLiveData, and re-split into label types 0 and 1 on every
     * new list.
     */
    val groupedLabels = LabelGroupFlow(_labelListState).asLiveData()

    val _currentLabelState = MutableStateFlow(RoomTopicLabel())
    val currentLabelLiveData = _currentLabelState.asLiveData()

    val customTagsState = MutableLiveData<OnceHolder<Boolean>>()

    /**
     * 计算新的标签列表，发射到_labelListState
     * @param labels - 标签列表
     */
    fun updateLabels(labels: List<RoomLabel>) {
        // Server labels come first, followed by the custom tags and, when there are fewer than
        // six, the add button.
        val list = labels.toMutableList()
        list.addAll(loadCustomTagLabels())
        // This has to run before the assignment below, because it reads the previous list from
        // _labelListState.
        cancelCurrentLabelWhenRemoved(source = "query", newConfig = list)
        _labelListState.value = list
    }

    /**
     * 发送更新话题的请求到服务端
     * @param topic 话题内容
     * @param type 标签类型
     */
    fun changeLabel(topic: String, type: String) {
        // Uses the default joinNotify of 0.
        launchChangeLabel(topic, type)
    }

    /**
     * 发送更新话题的请求到服务端
     * @param topic 话题内容
     * @param type 标签类型
     * @param joinNotify 入场提示
     */
    fun launchChangeLabel(topic: String, type: String, joinNotify: Int = 0) {
        // Launched in GlobalScope, so the submission is not tied to any screen's lifecycle and its
        // Boolean result is discarded.
        GlobalScope.launch {
            submitLabelChange(topic, type, joinNotify)
        }
    }

    /**
     * 生成新的话题标签，非空话题先做敏感词检查，通过后提交
     */
    suspend fun submitLabelChange(topic: String, type: String, joinNotify: Int): Boolean {
        // The list and the current label are read once, at call time, so later updates do not
        // affect this submission.
        val labelList = _labelListState.value
        val rtLabel =
            RoomTopicLabelResolver.resolveLabel(topic, type, joinNotify, labelList, _currentLabelState.value)
        if (rtLabel == null) {
            Logger2.error(TRACE_TAG, "manager_change label_not_found configSize=${labelList.size}")
            toast.ToastUtils.showResourceDefault(R.string.chat_room_settings_save_failed)
            return false
        }
        // Reaching here with a non-empty type and no matching entry means the resolver fell back
        // to the current custom label. This case is only logged.
        if (type.isNotEmpty()) {
            val hasConfig = labelList.any { !it.isAddButton && it.labelTypeName() == type }
            if (!hasConfig) {
                Logger2.warn(TRACE_TAG, "manager_change use_current_custom_label configSize=${labelList.size}")
            }
        }
        // An empty topic skips the sensitive-word check. ensureActive stops the request if the
        // coroutine was cancelled while the work above ran. Returning true means the request was
        // sent, not that the server accepted it.
        if (rtLabel.topic.length <= 0) {
            coroutineContext.ensureActive()
            ChatroomTopicRequest.changeTips(rtLabel)
            return true
        }
        if (!checkSensitiveWord(rtLabel)) return false
        coroutineContext.ensureActive()
        ChatroomTopicRequest.changeTips(rtLabel)
        return true
    }

    private suspend fun checkSensitiveWord(rtLabel: RoomTopicLabel): Boolean {
        val requestId = "CheckSensitiveWordKey"

        // Runs under a fixed transaction key, and the untyped result is then cast to
        // SensitiveWordResult. A null result counts as failure and shows the generic save-failed
        // toast.
        val result: Any? = requestTransactionWithDefaults(requestId) {
            UserSettingApi.checkSensitiveWord(2, rtLabel.topic)
        }

        val loginResult = result as SensitiveWordResult?
        if (loginResult == null) {
            coroutineContext.ensureActive()
            Logger2.error(TRACE_TAG, "sensitive_check no_result")
            toast.ToastUtils.showResourceDefault(R.string.chat_room_settings_save_failed)
            return false
        }
        // 被判定为敏感词，显示提示
        if (loginResult.result == 1020047) {
            toast.ToastUtils.showResourceDefault(R.string.vst_string_common_contain_sensitive_word)
            return false
        }
        return true
    }

    /**
     * Warns only when the current label's name was in a non-empty old list and is missing from the
     * new one. The current label itself is left unchanged. For example, if the current label is
     * "x", the old list has "x" and the new list lacks it, one warning is logged.
     */
    private fun cancelCurrentLabelWhenRemoved(source: String, newConfig: List<RoomLabel>) {
        val oldConfig = _labelListState.value
        val currentTypeName = _currentLabelState.value.labelTypeName()
        if (currentTypeName.isEmpty() || oldConfig.isEmpty()) return
        val oldHasCurrent = oldConfig.any { !it.isAddButton && it.labelTypeName() == currentTypeName }
        if (!oldHasCurrent) return
        val newHasCurrent = newConfig.any { !it.isAddButton && it.labelTypeName() == currentTypeName }
        if (newHasCurrent) return

        Logger2.warn(
            TRACE_TAG,
            "label_config current_label_removed source=$source oldSize=${oldConfig.size} newSize=${newConfig.size}"
        )
    }

    /**
     * A Flow adapter that re-emits each list from source as a RoomLabelSet of its type 0 and type
     * 1 entries, each in their original order. Entries of every other type, including type 2, are
     * dropped.
     */
    private class LabelGroupFlow(
        private val source: Flow<List<RoomLabel>>,
    ) : Flow<RoomLabelSet> {
        override suspend fun collect(collector: FlowCollector<RoomLabelSet>) {
            source.collect(LabelGroupCollector(collector))
        }

        private class LabelGroupCollector(
            private val collector: FlowCollector<RoomLabelSet>,
        ) : FlowCollector<List<RoomLabel>> {
            override suspend fun emit(value: List<RoomLabel>) {
                val systemLabels = value.filter { it.labelType == 0 }
                val officialLabels = value.filter { it.labelType == 1 }
                collector.emit(RoomLabelSet(systemLabels, officialLabels))
            }
        }
    }

    /**
     * 更新自定义标签
     */
    fun refreshCustomLabels() {
        // Keeps the non-custom labels and drops every type 2 entry, including the add button, then
        // appends a fresh load of the custom tags.
        val list = _labelListState.value
            .filterNot { it.labelType == 2 }
            .toMutableList()
        list.addAll(loadCustomTagLabels())
        cancelCurrentLabelWhenRemoved(source = "custom_refresh", newConfig = list)
        _labelListState.value = list
    }

    fun loadCustomTagLabels(): ArrayList<RoomLabel> {
        val customTagString = UserSettings.getRoomCustomTag()
        // Empty pieces are dropped, so the trailing separator adds no label. For example, "a;b;"
        // gives labels a and b plus the add button, because 2 < 6. Six stored tags give no add
        // button.
        val list = customTagString.split(";").mapNotNull {
            if (it == "") null else {
                val label = RoomLabel(2, it, "#47bcda")
                label
            }
        }.toCollection(ArrayList())
        if (list.size < 6) {
            val text = getString(R.string.vst_string_room_topic_add_custom_tag)
            val label = RoomLabel(
                2,
                text,
                "#47bcda",
            ).also { it.isAddButton = true }
            list.add(label)
        }
        return list
    }

    /**
     * 添加自定义标签
     */
    fun addCustomTag(tagName: String) {
        // Empty names and the add-button text itself are rejected.
        if (tagName == "") return
        val text = getString(R.string.vst_string_room_topic_add_custom_tag)
        if (tagName == text) {
            toast.ToastUtils.showResourceDefault(R.string.vst_string_room_topic_add_custom_tag_already)
            return
        }

        val customTagString = UserSettings.getRoomCustomTag()
        // Because of the trailing separator, split yields one more piece than there are stored
        // tags: "a;b;" gives ["a", "b", ""]. With six tags the size is 7 and the add is refused.
        // With five tags the size is 6, so a sixth tag is allowed.
        val arr = customTagString.split(";")
        var isUnique = true
        for (tag in arr) {
            if (tag == tagName) {
                isUnique = false
                toast.ToastUtils.showResourceDefault(R.string.vst_string_room_topic_add_custom_tag_already)
                break
            }
        }

        // The duplicate check runs before this, so a duplicate name still reaches the size check.
        if (arr.size > 6) {
            toast.ToastUtils.showResourceDefault(R.string.room_topic_add_custom_tag_max)
            return
        }
        if (isUnique) {
            // Appends the name with its own terminating ";", keeping the stored format that
            // loadCustomTagLabels splits.
            UserSettings.setRoomCustomTag(customTagString + tagName + ";")
        }
    }

    /**
     * 删除自定义标签
     */
    fun deleteCustomTag(tagName: String) {
        if (tagName == "") return
        val customTagString = UserSettings.getRoomCustomTag()
        // String.replace removes every occurrence of the name followed by ";". If the deleted tag
        // is the current label, this is only logged and the current label stays as it is.
        val replaceStr = tagName + ";"
        val changedString = customTagString.replace(
            replaceStr,
            ""
        )
        UserSettings.setRoomCustomTag(changedString)
        val current = _currentLabelState.value
        if (current.labelType == 2 && current.labelName == tagName) {
            Logger2.info(TRACE_TAG, "custom_delete current_label")
        }
    }

    fun clearCustomTagCache() {
        // Only issues ChatroomTopicRequest.queryTagPower. The custom tag string in UserSettings is
        // not touched here.
        ChatroomTopicRequest.queryTagPower()
    }

    /**
     * Whether the room has a topic text a viewer can open (RoomTopicViewerUI shows it).
     */
    fun canViewTopic(): Boolean {
        return _currentLabelState.value.topic.isNotEmpty()
    }

    fun findLabelByName(name: String): RoomLabel? {
        // Matches on labelName alone across all types, so it can also return the add-button entry.
        return _labelListState.value.firstOrNull { it.labelName == name }
    }

    fun setCurrentLabel(labelInfo: RoomTopicLabel) {
        // Replacing the current label also resets labelChangePending.
        _currentLabelState.value = labelInfo
        labelChangePending = false
    }

    private const val TRACE_TAG = "RoomTopicTrace"
}
