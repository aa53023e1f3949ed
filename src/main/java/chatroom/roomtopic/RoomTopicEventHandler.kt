/*
 * Applies server replies about room topics to client state. A saved label is pushed to
 * ChatRoomManager, RoomTopicManager and DaoDaoManager. A refused edit clears
 * RoomTopicManager.pendingTopicLabel and may show a toast. A new label list refreshes
 * RoomTopicManager, and a room search reply ends its waiting transaction. A result of 0 is the
 * only value treated as success.
 */
package chatroom.roomtopic

import app.context.AppContext.getFormattedString

import chatroom.roomtopic.model.RoomLabel
import chatroom.roomtopic.model.RoomTopicLabel

import cn.velmeria.common.support.transmgr.TransactionManager
import cn.velmeria.pengpeng.R

import chatroom.daodao2.DaoDaoManager

import app.chatroom.room.ChatRoomManager

import search.model.SearchResultInfo

import app.common.util.TimeFormatter

class RoomTopicEventHandler {
    /**
     * On any non-zero result nothing is updated. On success the three managers are updated in this
     * order, and the last one adds a topic notice for the new label.
     */
    fun onCurrentLabelSaved(result: Int, labelInfo: RoomTopicLabel) {
        if (result != 0) {
            return
        }
        ChatRoomManager.setRoomTopicLabel(labelInfo)
        RoomTopicManager.setCurrentLabel(labelInfo)
        DaoDaoManager.addTopicNotice(labelInfo)
    }

    /**
     * The pending label is cleared on every result. Only result 29 also shows a toast, with
     * compareTime formatted as a duration.
     */
    fun onTopicForbidden(result: Int, topic: String, compareTime: Int) {
        RoomTopicManager.pendingTopicLabel = null
        if (result == 29) {
            val timeText = TimeFormatter.formatDuration(compareTime)
            toast.ToastUtils.showTextDefault(getFormattedString(R.string.vst_string_edit_room_infomation_forbid, timeText))
        }
    }

    fun onLabelsUpdated(result: Int, labelList: List<RoomLabel>) {
        if (result == 0) {
            RoomTopicManager.updateLabels(labelList)
        }
    }

    fun endSearchTransaction(result: Int, searchResultInfo: SearchResultInfo<*>) {
        // There is one transaction key per search type. A failed search still ends the
        // transaction, passing null instead of the result.
        val domainKey = "searchRoom_${searchResultInfo.type}"
        if (result == 0) {
            TransactionManager.endTransaction(domainKey, searchResultInfo)
        } else {
            TransactionManager.endTransaction(domainKey, null)
        }
    }
}
