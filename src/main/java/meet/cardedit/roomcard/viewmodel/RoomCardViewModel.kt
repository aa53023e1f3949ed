/*
 * Wraps the room-card requests of RoomCardRequester and feeds their answers to the edit page as
 * LiveData. Each request overrides only onSuccess, so only success values reach the page. Each
 * value is placed in a new OnceHolder in a private MutableLiveData and exposed read-only.
 * currentTopicLabel and currentRoomName read the live room only when the user owns an active room.
 * saveRoomTopic sends nothing itself: it leaves a pending name and label on RoomTopicManager and
 * then raises its customTagsState flag.
 */
package meet.cardedit.roomcard.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import chatroom.roomtopic.model.RoomTopicLabel
import cn.velmeria.lmkit.network.cpp.SimpleCPPRequestCallback
import app.events2.OnceHolder
import meet.manager.MeetManager
import meet.model.ExpectSetting
import app.chatroom.room.ChatRoomManager
import meet.roomcard.RoomCardRequester
import app.roomlabel.RoomLabelSet
import app.roomlabel.RoomLabelWrap
import chatroom.roomtopic.RoomTopicManager

/**
 * 房间卡片 ViewModel
 *
 * 负责管理房间卡片编辑页面的 ViewModel，负责与服务器通信并管理 UI 状态。
 */
class RoomCardViewModel : ViewModel() {

    /**
     * Filled by loadExpectSetting with the server's expect settings.
     */
    private val _expectSetting = MutableLiveData<OnceHolder<ExpectSetting>>()
    val expectSetting: LiveData<OnceHolder<ExpectSetting>> = _expectSetting

    /**
     * Filled by saveRoomCard with the integer result returned by sendExpectForRoomCard.
     */
    private val _expectSaveResult = MutableLiveData<OnceHolder<Int>>()
    val expectSaveResult: LiveData<OnceHolder<Int>> = _expectSaveResult

    private val _queryResult = MutableLiveData<OnceHolder<Boolean>>()
    val queryResult: LiveData<OnceHolder<Boolean>> = _queryResult

    private val _updateResult = MutableLiveData<OnceHolder<Boolean>>()
    val updateResult: LiveData<OnceHolder<Boolean>> = _updateResult

    /** The room labels the card can carry: system labels and official labels. */
    val topicLabels: LiveData<RoomLabelSet> = RoomTopicManager.groupedLabels

    /** The label chosen for the card (null: none, the room's normal label). */
    val labelState: MutableLiveData<RoomLabelWrap?> = MutableLiveData()

    var roomName: String = ""

    /**
     * Read by saveRoomCard, where 0 is sent as 1 and any other value as 0.
     */
    var expectGender: Int = 0

    /**
     * Null unless the user is in an active room and is its owner, so a visitor starts with no
     * label.
     */
    val currentTopicLabel: RoomTopicLabel?
        get() = if (ChatRoomManager.isInRoomActive() && ChatRoomManager.isSelfOwner()) {
            ChatRoomManager.getRoom().roomTopicLabel
        } else {
            null
        }

    val currentRoomName: String
        get() = if (ChatRoomManager.isInRoomActive() && ChatRoomManager.isSelfOwner()) {
            // The !! throws if the owned room has a null name.
            ChatRoomManager.getRoom().name!!
        } else {
            ""
        }

    // Label view type 2 maps to topic label type 1, everything else to 0
    private fun mapLabelType(labelViewType: Int): Int {
        // For example, view type 2 becomes topic type 1, while view types 0, 1 and 3 all become 0.
        return if (labelViewType == 2) {
            1
        } else {
            0
        }
    }

    fun refreshTopicLabel() {
        // Only clears RoomTopicManager's custom tag cache; any reload is left to whatever reads
        // that cache next.
        RoomTopicManager.clearCustomTagCache()
    }

    fun queryRoomSwitch() {
        RoomCardRequester.queryRoomCard(object : SimpleCPPRequestCallback<Boolean>() {
            override fun onSuccess(value: Boolean) {
                _queryResult.value = OnceHolder(value)
            }
        })
    }

    fun saveRoomCard(content: String, roomLabel: String, type: Int) {
        // For example, expectGender 0 sends 1, and expectGender 1 or 2 sends 0.
        val genderValue = if (expectGender == 0) {
            1
        } else {
            0
        }

        RoomCardRequester.sendExpectForRoomCard(
            content,
            roomLabel,
            genderValue,
            type,
            object : SimpleCPPRequestCallback<Int>() {
                override fun onSuccess(value: Int) {
                    _expectSaveResult.value = OnceHolder(value)
                }
            }
        )
    }

    fun loadExpectSetting() {
        RoomCardRequester.queryExpectSetting(object : SimpleCPPRequestCallback<ExpectSetting>() {
            override fun onSuccess(value: ExpectSetting) {
                _expectSetting.value = OnceHolder(value)
            }
        })
    }

    /**
     * The state is passed unchanged to requestMeetInfo, and its Boolean answer is posted to
     * updateResult.
     */
    fun updateRoomCard(state: Int) {
        RoomCardRequester.requestMeetInfo(
            state,
            object : SimpleCPPRequestCallback<Boolean>() {
                override fun onSuccess(value: Boolean) {
                    _updateResult.value = OnceHolder(value)
                }
            }
        )
    }

    fun setMeetEnabled(enabled: Boolean) {
        // Writes the shared MeetManager field, so every other reader of meetEnabled sees the
        // change at once.
        MeetManager.meetEnabled = enabled
    }

    fun saveRoomTopic(roomName: String, roomLabelWrap: RoomLabelWrap) {
        // The label type comes from mapLabelType, and the name and colour come from the wrapped
        // actual label.
        val tempLabel = RoomTopicLabel(
            "",
            mapLabelType(roomLabelWrap.labelViewType),
            roomLabelWrap.actualLabel.labelName,
            roomLabelWrap.actualLabel.colorString
        )

        val manager = RoomTopicManager
        // Both pending fields are set before the flag, because LiveData.setValue notifies active
        // observers at once and they must already see the new name and label.
        manager.pendingTopicLabel = tempLabel
        manager.pendingTopic = roomName
        manager.customTagsState.value = OnceHolder(true)
    }
}
