/*
 * Receives meet results and forwards each one. Most handlers end a TransactionManager transaction
 * under a fixed key so the waiting request gets its payload. Some broadcast a MessageProxy
 * message, and some update shared state in MeetManager. In the handlers that test it, type 0 is
 * the only case that changes MeetManager state.
 */
package meet.feed

import cn.velmeria.common.support.transmgr.TransactionManager
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.pengpeng.R
import meet.manager.MeetManager
import meet.model.ExpectAudit
import meet.model.ExpectRecordStatus
import meet.model.ExpectSetting
import meet.model.ExposeNotify
import meet.model.MeetCard
import meet.model.MeetUser
import meet.model.SendExpectBean
import toast.ToastUtils

/**
 * 见面事件派发：负责事件回调分发与数据分发。
 */
class MeetEventDispatcher {

    fun onIdle(type: Int, code: Int) {}
    fun notifyStateChanged(type: Int, data: Int) {
        MessageProxy.sendMessage(40610001, type, data)
    }
    /**
     * Only type 0 updates autoRefresh, and status 1 turns it on; the message and the transaction
     * end go out for every type.
     */
    fun onExpectSwitchState(type: Int, status: Int) {
        if (type == 0) {
            MeetManager.autoRefresh = status == 1
        }
        MessageProxy.sendMessage(40610002, type, status)
        TransactionManager.endTransaction("QUERY_EXPECT_SWITCH_STATE_TRANSACTION_KEY", Pair(type, status))
    }
    fun onRecommendUsers(type: Int, meetCards: MutableList<MeetCard>) {
        TransactionManager.endTransaction("getRecommendUserList", meetCards as Any)
    }
    /** The members of a room shown on a meet room card: (room id, member user ids). */
    fun onRoomMembers(errorCode: Int, roomId: Int, memberIds: MutableList<Int>) {
        TransactionManager.endTransaction("QUERY_ROOM_MEMBER_LIST_TRANSACTION_KEY", Pair(roomId, memberIds))
    }
    fun onExpectRecordList(type: Int, recordStatus: ExpectRecordStatus) {
        TransactionManager.endTransaction("FETCH_EXPECT_LIST_FOR_MEET_MANAGER_TRANSACTION_KEY", Pair(type, recordStatus))
    }
    fun onExpectAudited(type: Int, expectAudit: ExpectAudit) {
        // opType 0 also posts true to the recommend list; the message is sent in every case.
        if (expectAudit.opType == 0) MeetManager.getRecommendList().postValue(true)
        MessageProxy.sendMessage(40610005, expectAudit)
    }
    fun onExposeNotify(type: Int, exposeNotify: ExposeNotify) {
        // Nothing happens when there is no current status or no record with this prologue id.
        // Otherwise the user is put at the head of that record's list once, and the same status
        // object is posted again so observers see the change.
        MeetManager.getExpectStatus().value?.let { status ->
            val record = status.recordCards.find { it.prologueId == exposeNotify.prologueID }
            val user = MeetUser(exposeNotify.userID)
            record?.meetUsers?.let { list -> if (!list.contains(user)) { list.add(0, user); MeetManager.getExpectStatus().postValue(status) } }
        }
    }
    /**
     * Any type other than 0 is ignored, so the transaction under this key is not ended from here.
     */
    fun onExpectSetting(type: Int, expectSetting: ExpectSetting) {
        if (type == 0) {
            MeetManager.roomMemberList.postValue(expectSetting)
            MeetManager.autoRefresh = expectSetting.isShow
            TransactionManager.endTransaction("QUERY_EXPECT_SETTING_TRANSACTION_KEY", Pair(type, expectSetting))
        }
    }
    /**
     * Type 0 clears the tip-shown flag and sets autoRefresh from status; any other type shows a
     * toast instead. Both paths then send the message and end the transaction.
     */
    fun onSetSwitchState(type: Int, status: Int) {
        if (type == 0) {
            MeetTipHelper.setTipShown(false)
            MeetManager.autoRefresh = status == 1
        } else ToastUtils.showResourceDefault(R.string.vst_string_reg_find_pwd_failed)
        MessageProxy.sendMessage(40610002, type, status)
        TransactionManager.endTransaction("SET_MEET_SWITCH_STATE_TRANSACTION_KEY", Pair(type, status))
    }
    fun onExpectSent(type: Int, sendExpectBean: SendExpectBean) {
        TransactionManager.endTransaction("SEND_MEET_EXPECT_FOR_ROOM_CARD_TRANSACTION_KEY", Pair(type, sendExpectBean))
        TransactionManager.endTransaction("SEND_MEET_EXPECT_FOR_ROOM_CARD_TRANSACTION_KEY", Pair(type, sendExpectBean as Any))
    }
}
