/*
 * Decides whether the room's dynamic message is pushed to observers. A bound handler triggers a
 * refresh, which checks the suppression rules against RoomUIManager's current message and emits
 * that message through LiveData.
 */
package chatroom.dynamicmsg

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.velmeria.common.torvedor.base.manager.MasterManager
import chatroom.core.model.DynamicMessageInfo
import common.ui.BaseViewModel
import common.ui.MessageHandlerList
import app.chatroom.room.RoomUIManager

class DynamicMessageViewModel : BaseViewModel() {

    /**
     * 监听数据变化
     */
    private val messageData = MutableLiveData<DynamicMessageInfo>()
    fun getMessageData() : LiveData<DynamicMessageInfo> = messageData


    /**
     * Registering refresh here is the only way messages reach publishInfo.
     */
    override fun createItems(builder: MessageHandlerList): List<*> {
        return builder
            .bind(40120045) { refresh() }
            .getBindings()
    }

    private fun refresh(){
        publishInfo()
    }

    /**
     * 判断是否屏蔽有内容的动态消息
     */
    private fun shouldSuppressDynamicMessage(): Boolean {
        val hint = RoomUIManager.getDynamicMessage()

        // 1) 没有成员信息，屏蔽
        val msg = hint.memberMsgInfo ?: return true

        // 2) 仅对当前用户本人的消息进行隐藏判定；其他用户的照常显示
        val isSelf = msg.userId == MasterManager.getMasterId()

        // 3) 本人消息且 isShowDynamicMessage 为真 → 屏蔽
        return isSelf && msg.isShowDynamicMessage
    }

    /**
     * 发射数据，内容为空时始终发射
     */
    private fun publishInfo(){
        val messageContent = RoomUIManager.getDynamicMessage().messageContent
        // Example: the user's own message with the flag set and content "hi" gives no emission,
        // while the same message with empty content still emits and replaces the value observers
        // last saw.
        if (!shouldSuppressDynamicMessage() || messageContent.isNullOrEmpty())
            messageData.value = RoomUIManager.getDynamicMessage()
    }
}
