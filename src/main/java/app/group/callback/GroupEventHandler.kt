/*
 * Receives group callbacks and forwards nearly each one unchanged to GroupManager,
 * GroupMessageManager or FamilyResponse. Some results instead close a pending TransactionManager
 * transaction, keyed by a per-group string, passing the reply alone or bundled in Combo2 or
 * Combo4. onGroupHistoryLoaded saves each fetched page, may request the next one, and ends the
 * history transaction only once no follow-up is outstanding. onGroupInfo reshapes failed replies
 * before forwarding them.
 */
package app.group.callback

import api.cpp.response.FamilyResponse
import cn.velmeria.common.support.transmgr.TransactionManager
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.lmkit.utils.Combo2
import cn.velmeria.lmkit.utils.Combo4
import com.google.firebase.crashlytics.FirebaseCrashlytics
import group.chat.model.GroupMessage
import group.model.Group
import group.model.GroupChangeMasterInfo
import group.model.GroupCreateResult
import group.model.GroupDismissInfo
import group.model.GroupExitInfo
import group.model.GroupInviteResult
import group.model.GroupMembers
import group.model.KickOutGroupMembers
import group.model.MyGroups
import app.chat.grouphistory.GroupChatManager
import message.sender.GroupMessageManager
import logging.Logger2
import app.request.GroupRequests

class GroupEventHandler : GroupCallback {
    override fun onGroupUpdated(groupId: Int, eventType: Int) {
        GroupManager.onGroupEvent(groupId, eventType)
    }

    override fun onGroupLoaded(group: Group) {
        GroupManager.onGroupInfoUpdate(group)
    }

    /**
     * 用户群列表回调方法
     */
    override fun onMyGroupsLoaded(reply: Int, myGroups: MyGroups) {
        GroupManager.onMyGroups(reply, myGroups)
    }

    /**
     * 被踢出群
     */
    override fun onMembersKickedOut(kickOutGroupMembers: KickOutGroupMembers) {
        GroupManager.onMemberKicked(kickOutGroupMembers.groupId, kickOutGroupMembers.masterName)
        FamilyResponse.onNotifyGroupKickOut(kickOutGroupMembers)
    }

    override fun onGroupMessageSent(
        seqId: Int,
        msgType: Int,
        reply: Int,
        smsId: Long,
        errorCode: Int,
        groupId: Int
    ) {
        GroupMessageManager.getInstance().handleSendResult(seqId, msgType, reply, smsId, errorCode, groupId)
    }

    override fun onGroupHistoryLoaded(
        reply: Int,
        groupId: Int,
        startSmsId: Long,
        endSmsId: Long,
        ascending: Boolean,
        messageList: List<GroupMessage>
    ) {
        // needAgainRequest is true when the server sent no end ID or an empty page. For example,
        // with reply 0, 20 messages and endSmsId 0, the page is saved, nothing more is requested,
        // and the code falls through to end the transaction.
        val needAgainRequest = endSmsId == 0L || messageList.size == 0
        if (reply == 0 && messageList.size >= 1) {
            // The smsId of the page's last message becomes the start of the follow-up request, so
            // the next page continues from there.
            val lastSmsId = (messageList[messageList.size - 1] as GroupMessage).smsId
            @Suppress("UNCHECKED_CAST")
            GroupMessageManager.getInstance().saveGroupMessages(groupId, messageList as MutableList<GroupMessage>)
            if (endSmsId > 0L) {
                // The follow-up asks, in ascending order, for everything from lastSmsId up to
                // Long.MAX_VALUE. Its reply returns through this same method, so paging repeats
                // until a page is empty or carries no end ID.
                GroupRequests.getHistoryGroupSms(groupId, lastSmsId, Long.MAX_VALUE, true)
            }
        }
        // With reply 0, 20 messages and endSmsId 500, the code returns here and leaves
        // "getHistoryGroupSms_<groupId>" open, because the follow-up request is still pending.
        if (reply == 0 && !needAgainRequest) {
            return
        }

        // Reached on any non-zero reply or when paging ends. A groupId of 0 or below skips the
        // state refresh but still ends the transaction.
        if (groupId > 0) {
            // A failing refresh is logged and sent to Crashlytics instead of propagating, so
            // endTransaction below still runs.
            try {
                GroupMessageManager.getInstance().refreshGroupState(groupId)
            } catch (e: Exception) {
                Logger2.exception(e, true)
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
        // The second argument reports success only when reply is 0.
        TransactionManager.endTransaction(
            "getHistoryGroupSms_$groupId",
            reply == 0
        )
    }

    override fun onGroupJoined(reply: Int, groupId: Int) {
        GroupManager.onGroupLeave(reply, groupId)
    }

    override fun onGroupInviteResult(groupInviteResult: GroupInviteResult) {
        GroupManager.onInviteResult(groupInviteResult)
    }

    /**
     * 创建群聊天
     */
    override fun onGroupCreateResult(groupCreateResult: GroupCreateResult) {
        GroupManager.onGroupCreated(groupCreateResult)
    }

    /**
     * 获取群信息
     */
    override fun onGroupInfo(reply: Int, group: Group) {
        // For reply 0 the group passes through as is. For reply 1051005 a copy is passed, named by
        // its own ID and with exist taken from group.isExist(false). Any other non-zero reply
        // passes null, while MessageProxy still receives the original group.
        var groupResult: Group? = group
        if (reply != 0) {
            if (reply == 1051005) {//群不存在
                groupResult = group.copy(groupName = group.groupID.toString(), exist = group.isExist(false))
            } else {
                groupResult = null
            }
        }
        GroupManager.onGroupQuery(group.groupID, groupResult)
        MessageProxy.sendMessage(40130018, reply, group)
    }

    override fun onGroupMemberChanged(reply: Int, groupId: Int, userId: Int) {
        GroupManager.onMemberRoleChanged(reply, groupId, userId)
    }

    override fun onGroupNameUpdated(groupId: Int, userId: Int, newGroupName: String) {
        GroupManager.onGroupNameChanged(groupId, userId, newGroupName)
    }

    override fun onGroupRoleChanged(reply: Int, groupId: Int, userId: Int) {
        GroupManager.onGroupStateResult(reply, groupId, userId)
    }

    override fun onGroupDeleted(ret: Int, groupId: Int) {
        GroupManager.onGroupDismiss(ret, groupId)
    }

    /**
     * 群成员信息更新
     */
    override fun onGroupMembers(groupId: Int, groupMembers: GroupMembers) {
        GroupManager.onGroupMembers(groupId, groupMembers)
    }

    override fun onGroupApplyResult(
        reply: Int,
        groupId: Int,
        masterName: Int,
        errorMsg: String
    ) {
        // The key comes from getGroupMemberNameKey, so the waiting caller must have opened the
        // transaction with the same groupId and masterName. The reply, both IDs and errorMsg are
        // packed together as its result.
        TransactionManager.endTransaction(
            GroupManager.getGroupMemberNameKey(groupId, masterName),
            Combo4(reply, groupId, masterName, errorMsg)
        )
    }

    override fun onGroupJoinFailed(ret: Int, groupId: Int, memberName: String) {
        GroupManager.sendGroupNameChange(ret, groupId, memberName)
    }

    /**
     * 成员离开
     */
    override fun onGroupExited(groupExitInfo: GroupExitInfo) {
        GroupManager.onGroupExit(groupExitInfo.groupID, groupExitInfo.memberID, groupExitInfo.memberName)
    }

    override fun onGroupStatusChanged(reply: Int, groupId: Int) {
        GroupManager.onGroupJoin(reply, groupId)
    }

    override fun onGroupSettingChanged(groupId: Int, group: Int, result: Int) {
        GroupManager.onChangeOwnerResult(groupId, group, result)
    }

    /**
     * 拉用户上传的群头像
     */
    override fun onGroupRemarkChanged(ret: Int, groupId: Int, groupCustomAvatar: String) {
        // The key is built from groupId alone by getUploadGroupAvatarKey. The result pairs the
        // return code with the avatar string.
        TransactionManager.endTransaction(
            GroupManager.getUploadGroupAvatarKey(groupId),
            Combo2(ret, groupCustomAvatar)
        )
    }

    override fun onMembersKickedOutOfGroup(reply: Int, kickOutGroupMembers: KickOutGroupMembers) {
        GroupManager.onMembersKicked(reply, kickOutGroupMembers.groupId, kickOutGroupMembers.kickOutMembers)
    }


    /**
     * 群转让
     */
    override fun onGroupMasterChanged(groupChangeMasterInfo: GroupChangeMasterInfo) {
        GroupManager.onMasterChanged(groupChangeMasterInfo)
    }

    /**
     * 群散伙
     */
    override fun onGroupDismissed(groupDismissInfo: GroupDismissInfo) {
        GroupManager.onGroupOwnerChanged(groupDismissInfo.groupID, groupDismissInfo.masterID, groupDismissInfo.masterName)
        FamilyResponse.onNotifyGroupDismiss(groupDismissInfo.groupID)
    }

    /**
     * 群公告
     */
    override fun onGroupNotice(groupId: Int, userId: Int, publicMsg: String) {
        GroupManager.sendPublicMsg(groupId, userId, publicMsg)
    }


    override fun onGroupMuteChanged(groupId: Int, reply: Int, result: Int) {
        GroupManager.onGroupEventSent(groupId, reply, result)
    }

    /**
     * 群列表
     */
    override fun onListResult(reply: Int, groupIds: List<*>) {
        // A non-zero reply or an empty list is dropped without notice. The unchecked cast assumes
        // every element is an Int. The latest messages are loaded before the sync result is
        // dispatched.
        if (reply == 0 && groupIds.size > 0) {
            @Suppress("UNCHECKED_CAST")
            val ids = groupIds as List<Int>
            GroupChatManager.loadGroupsLatestSms(ids)
            GroupMessageManager.getInstance().dispatchGroupSyncResult(reply, ids)
        }
    }

    /**
     * 群消息接收
     */
    override fun onGroupMessageReceived(ret: Int, groupMessage: GroupMessage) {
        GroupMessageManager.getInstance().receiveMessage(groupMessage)
    }
}
