/*
 * Turns server results for intimate-relation operations into local side effects. Most callbacks
 * first end the pending transaction whose key TransactionKeyBuilder builds from the same ids,
 * passing an HttpResult whose success flag is code == 0, so a caller waiting on that key gets the
 * outcome. On success they then update an open chat store's invite state, insert local tip or
 * bond-card messages, or refresh IntimateModelCache. Query results for the master user replace the
 * cache lists outright, and several change events ask for both lists again. Apart from the
 * transaction result, most failure codes are ignored; a few map to invite state 2 or a toast.
 */
package profile.intimate

import android.text.TextUtils
import api.web.HttpResult
import app.context.AppContext
import app.chat.message.ChatMessageManager
import app.chat.message.ChatStoreRegistry
import app.chat.message.OfficialMessageHelper
import chatroom.core.model.BindUserBondCardData
import cn.velmeria.common.support.transmgr.TransactionManager
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.lmkit.utils.DateUtil
import cn.velmeria.pengpeng.R
import flicker.RoomBestFriendManager
import message.model.Message
import message.sender.MessageManager
import app.monster.MonsterBoxMessenger
import profile.model.BestFriendBondCardConfig
import profile.model.BestFriendResult
import profile.model.BestFriendSeatEffectBean
import profile.model.BondCardBindNotify
import profile.model.BuyBestFriendSeatResult
import profile.model.LimitRelationResult
import profile.model.MemberUseBestBean
import profile.model.MemberUseBestFriendSeatBean
import profile.model.ResumeBestFriendResult
import profile.model.ResumeLimitRelationResult
import app.profile.config.BestFriendBondCardManager
import app.profile.config.IntimateFriendManager
import app.profile.config.TransactionKeyBuilder
import app.request.BestFriendRequest
import app.chatroom.room.ChatRoomManager
import app.chatroom.room.RoomManagerHub
import toast.ToastUtils
import app.analytics.UserCardManager

/**
 * 响应回调:
 * 1.封装SDK回调，进行错误处理；
 * 2.通知业务逻辑处理数据
 */
class IntimateResponseHandler {

    /**
     * The key uses both peerId and relationId, so a waiter must have registered the same pair. The
     * code goes into both total and code, and relationId comes back as the result object.
     */
    fun endRelationTransaction(code: Int, peerId: Int, relationId: Int) {
        TransactionManager.endTransaction(
            TransactionKeyBuilder.relationEndKey(peerId, relationId),
            HttpResult(code == 0).apply {
                total = code
                setCode(code)
                `object` = relationId
            })
    }

    /**
     * Does nothing with its arguments.
     */
    fun onIgnoredEvent(code: Int, peerId: Int) {
    }

    fun onBondAccepted(
        code: Int,
        messageId: Long,
        relationId: Int,
        relationTitle: Int,
        peerId: Int,
        relationIcon: Int,
    ) {
        val isSuccess = code == 0
        // The transaction ends before the invite is sent, so the waiter gets the result on failure
        // too. Here the result object is the code itself, not a model.
        TransactionManager.endTransaction(TransactionKeyBuilder.bondAcceptKey(peerId), HttpResult(isSuccess).apply {
            `object` = code
            setCode(code)
        })
        if (isSuccess) {
            ChatMessageManager.sendBestFriendInvite(
                peerId,
                messageId,
                relationId,
                1,
                relationIcon,
                relationTitle,
                1
            )
        }
    }

    fun onBondCardBind(code: Int, notify: BondCardBindNotify) {
        // If either id is 0 or negative, or the code is non-zero, nothing happens, not even a
        // cache refresh. On success the cache is refreshed, the notify is broadcast, and the card
        // config is fetched asynchronously; the message is built in that callback.
        if (code == 0 && notify.peerId > 0 && notify.bondCardId > 0) {
            IntimateModelCache.requestIntimateData()
            MessageProxy.sendMessage(40710028, notify)
            BestFriendBondCardManager.requestConfigByCfgId(notify.bondCardId) { result ->
                bindBondCard(notify, result)
            }
        }
    }

    private fun bindBondCard(notify: BondCardBindNotify, result: HttpResult) {
        // A null result object returns before the success flag is checked.
        val config = result.`object` as BestFriendBondCardConfig? ?: return
        if (!result.isSuccess) return

        // Names are ordered so that nameA belongs to the giver. If giverId equals roleAUserId,
        // nameA is roleA and nameB is roleB; otherwise they swap.
        val isRoleA = (notify.giverId == notify.roleAUserId)
        val cardData = BindUserBondCardData(
            title = config.themeName,
            nameA = if (isRoleA) config.roleA else config.roleB,
            nameB = if (isRoleA) config.roleB else config.roleA,
            bindCardId = notify.bondCardId
        )

        val isSelfGiver = notify.giverId == MasterManager.getMasterId()
        val message = Message().apply {
            smsId = OfficialMessageHelper.generateSmsId()
            seqId = OfficialMessageHelper.generateSeqId()
            userId = notify.peerId
            userName = UserCardManager.getUserName4(notify.peerId)
            mediaType = 51
            msgType = 102
            ioType = if (isSelfGiver) 0 else 1
            // State is 4 when the master gave the card or a chat store for the peer already
            // exists; otherwise it is 0.
            state = if (isSelfGiver || ChatStoreRegistry.hasStore(notify.peerId)) {
                4
            } else {
                0
            }
            // A positive bindDt is narrowed to Int and used; otherwise the current time is used.
            // reachDT copies whichever value was chosen.
            leaveDT = if (notify.bindDt > 0) notify.bindDt.toInt() else DateUtil.getNowTime()
            reachDT = leaveDT
            addData(cardData)
        }
        // The message is saved on the single DB thread, not on the callback's thread.
        Dispatcher.runOnDBSingleThread { saveMessage(message) }
    }

    private fun saveMessage(message: Message) {
        MessageManager.getInstance().sendMessage(message)
    }

    fun onBuySeatResult(code: Int, result: BuyBestFriendSeatResult) {
        // buySeatKey takes no arguments, so every seat purchase ends the same transaction key.
        TransactionManager.endTransaction(
            TransactionKeyBuilder.buySeatKey(), HttpResult(code == 0).apply {
                total = code
                `object` = result
            })
    }

    fun onInviteResponse(code: Int, messageId: Long, peerId: Int, accept: Int) {
        // Code 0 stores accept as the invite state. Codes 1020055 and 1020056 force state 2. Code
        // 1040010 only shows a toast. Any other code is ignored. The hasStore checks keep
        // getOrCreateStore from creating a store for a chat that is not open.
        when (code) {
            0 -> {
                if (ChatStoreRegistry.hasStore(peerId)) {
                    ChatStoreRegistry.getOrCreateStore(peerId).updateInviteState(messageId, accept)
                }
            }
            1020055,
            1020056 -> {
                if (ChatStoreRegistry.hasStore(peerId)) {
                    ChatStoreRegistry.getOrCreateStore(peerId)
                        .updateInviteState(messageId, 2)
                }
            }
            1040010 -> {
                ToastUtils.showResourceDefault(R.string.vst_string_best_friend_invite_accept_limit_reached)
            }
        }
    }

    fun onBestFriendStatusChanged(code: Int, peerId: Int, relationId: Int) {
        // Same pattern as onInviteResponse, except that success passes relationId as the state
        // type and there is no limit toast.
        when (code) {
            0 -> {
                if (ChatStoreRegistry.hasStore(peerId)) {
                    ChatStoreRegistry.getOrCreateStore(peerId).updateInviteStateByType(relationId)
                }
            }
            1020055,
            1020056 -> {
                if (ChatStoreRegistry.hasStore(peerId)) {
                    ChatStoreRegistry.getOrCreateStore(peerId)
                        .updateInviteStateByType(2)
                }
            }
        }
    }

    fun onLimitRelationUpdate(code: Int, peerId: Int, msgId: Long, status: Int) {
        val isSuccess = code == 0
        // The transaction result object is the requested status. Only success applies that status
        // to the store; codes 1020055 and 1020056 apply 2 instead.
        TransactionManager.endTransaction(
            TransactionKeyBuilder.limitRelationUpdateKey(peerId, msgId), HttpResult(isSuccess).apply {
                total = code
                `object` = status
            })
        if (isSuccess) {
            if (ChatStoreRegistry.hasStore(peerId)) {
                ChatStoreRegistry.getOrCreateStore(peerId).updateInviteStateByType(status)
            }
        } else when (code) {
            1020055,
            1020056 -> {
                if (ChatStoreRegistry.hasStore(peerId)) {
                    ChatStoreRegistry.getOrCreateStore(peerId)
                        .updateInviteStateByType(2)
                }
            }
        }
    }

    fun onBestFriendQueried(code: Int, result: BestFriendResult) {
        val isSuccess = code == 0
        // The transaction ends whatever the code. The cache is replaced only when the query was
        // for the master user, so lookups of other users leave it unchanged.
        TransactionManager.endTransaction(
            TransactionKeyBuilder.bestFriendQueryKey(result.queryID), HttpResult(isSuccess).apply {
                `object` = result
            }
        )
        if (isSuccess && result.queryID == MasterManager.getMasterId()) {
            IntimateModelCache.bestFriendModels = result.list
        }
    }

    /**
     * The code is ignored. Both seat-effect keys for the peer are ended with the bean itself
     * rather than an HttpResult, so a waiter on either key receives it.
     */
    fun onBestFriendEffectUsed(code: Int, bestBean: BestFriendSeatEffectBean) {
        TransactionManager.endTransaction(
            BestFriendRequest.seatEffectTransactionKey(bestBean.peerID), bestBean
        )
        TransactionManager.endTransaction(
            BestFriendRequest.seatEffect2TransactionKey(bestBean.peerID), bestBean
        )
    }

    fun onLimitRelationQueried(code: Int, result: LimitRelationResult) {
        val isSuccess = code == 0
        // Mirrors onBestFriendQueried for limit relations: the transaction always ends, and the
        // cache changes only for the master's own query.
        TransactionManager.endTransaction(
            TransactionKeyBuilder.limitRelationQueryKey(result.queryID), HttpResult(isSuccess).apply {
                `object` = result
            }
        )
        if (isSuccess && result.queryID == MasterManager.getMasterId()) {
            IntimateModelCache.limitRelationModels = result.list
        }
    }

    fun onMemberUseBestResult(code: Int, memberUseBest: MemberUseBestBean) {
        if (code == 0) {
            // Only seats that RoomBestFriendManager allows for that index and user are kept. A
            // null dataList still saves an empty list with the reason.
            val localBests = arrayListOf<MemberUseBestFriendSeatBean>()
            memberUseBest.dataList?.let { list ->
                for (localBest in list) {
                    if (RoomBestFriendManager.isSeatAllowed(localBest.index, localBest.userID)) {
                        localBests.add(localBest)
                    }
                }
            }
            RoomBestFriendManager.saveSeatMembers(localBests, memberUseBest.reason)
        }
    }

    /**
     * Only the code is used. Success re-requests both lists, whatever the changed type or key.
     */
    fun onIntimateRefresh(code: Int, type: Int, key: Int, value: Int, status: Int, peerId: Int, playerId: Int) {
        if (code == 0) {
            IntimateModelCache.requestIntimateData()
        }
    }

    fun showRelationUpTips(code: Int, showTips: Int, peerId: Int, cpType: Int, gradeType: Int,
                           gradeId: Int, grade: Int, showGradeTips: Int) {
        if (code == 0) {
            IntimateModelCache.requestIntimateData()
            // grade is passed through getLevelByExp, so it is read as experience, not as a level.
            val gradeStr = IntimateFriendManager.getLevelByExp(grade).toString()
            val gradeName = IntimateFriendManager.getTitle(gradeId)
            // gradeType 1, 2 and 3 choose the relation-type word; any other value adds nothing to
            // the name.
            val typeStr = when (gradeType) {
                1 -> {
                    AppContext.getString(R.string.vst_string_intimate_friend_intimate)
                }
                2 -> {
                    AppContext.getString(R.string.vst_string_intimate_friend_bestie)
                }
                3 -> {
                    AppContext.getString(R.string.vst_string_intimate_friend_bro)
                }
                else -> ""
            }
            // cpType 0 uses the couple tip with the level only. Otherwise showGradeTips 0 uses the
            // relation tip with the name and level, and any other value uses the title tip with
            // the name only. For example, cpType 1, showGradeTips 0 and gradeType 2 give the title
            // plus the bestie word, followed by the level.
            val message = if (cpType == 0) {
                String.format(AppContext.getString(R.string.vst_string_best_friend_cp_up_tips), gradeStr)
            } else if (showGradeTips == 0) {
                val relationName = gradeName + typeStr
                String.format(AppContext.getString(R.string.vst_string_best_friend_relation_up_tips),
                    relationName, gradeStr)
            } else {
                val relationName = gradeName + typeStr
                String.format(AppContext.getString(R.string.vst_string_best_friend_titile_up_tips), relationName)
            }
            if (!TextUtils.isEmpty(message)) {
                // The tip is inserted and 40070001 is broadcast with peerId only when
                // buildTipsMessage returns a message.
                ChatMessageManager.buildTipsMessage(peerId, message, -1, false)?.let {
                    MessageManager.getInstance().sendMessage(it)
                    MessageProxy.sendMessage(40070001, peerId)
                }
            }
        }
    }

    fun showInviteReply(code: Int, messageId: Long, peerId: Int, relationId: Int, ret: Int) {
        if (code == 0) {
            // ret 0 means refuse and 1 means agree. Any other value gives an empty string, so no
            // tip is inserted. messageId and relationId are not used.
            val message = when (ret) {
                0 -> AppContext.getString(R.string.message_invite_you_refuse)
                1 -> AppContext.getString(R.string.message_invite_you_agree)
                else -> ""
            }
            if (!TextUtils.isEmpty(message)) {
                ChatMessageManager.buildTipsMessage(peerId, message, -1, false)?.let {
                    MessageManager.getInstance().sendMessage(it)
                }
            }
        }
    }

    fun showLimitResumeReply(code: Int, peerId: Int, messageId: Long, ret: Int) {
        if (code == 0) {
            // Same mapping as showInviteReply, using the limit-relation resume strings.
            val message = when (ret) {
                0 -> AppContext.getString(R.string.vst_string_limit_relation_resume_reject_message)
                1 -> AppContext.getString(R.string.vst_string_limit_relation_resume_agree_message)
                else -> ""

            }
            if (!TextUtils.isEmpty(message)) {
                ChatMessageManager.buildTipsMessage(peerId, message, -1, false)?.let {
                    MessageManager.getInstance().sendMessage(it)
                }
            }
        }
    }

    fun onLimitRelationStarted(code: Int, peerId: Int, messageId: Long) {
        if (code == 0) {
            // The Long messageId is narrowed with toInt before it is stored. The two flags here
            // are 1, 0; resume uses 0, 1, release uses 0, 0, and upgrade uses 1, 1.
            ChatMessageManager.addLimitRelationMessage(peerId, messageId.toInt(),
                1, 0)
        }
    }

    fun onRelationUpgraded(code: Int, peerId: Int, fromId: Int, type: Int, fromPeerType: Int,
                           limitRelationId: Int, messageId: Int) {
        if (code == 0) {
            // type 1 and type 0 exclude each other, so at most one branch runs. The first also
            // requires the master user to be the initiator.
            if (fromId == MasterManager.getMasterId() &&
                type == 1) {
                ChatMessageManager.addLimitRelationMessage(peerId, fromPeerType,
                    1, 1)
            }
            if (type == 0 && limitRelationId == 1) {
                MonsterBoxMessenger.showUserCardTip(peerId, fromPeerType, messageId)
            }
        }
    }

    fun onRelationRemoved(code: Int, peerId: Int) {
        // The peerId is returned as the result object, so the waiter knows which relation was
        // removed.
        TransactionManager.endTransaction(
            TransactionKeyBuilder.relationRemoveKey(peerId), HttpResult(code == 0).apply {
                `object` = peerId
            })
    }

    fun onResumeLimitRelation(code: Int, ret: ResumeLimitRelationResult) {
        val isSuccess = code == 0
        TransactionManager.endTransaction(
            TransactionKeyBuilder.resumeLimitRelationKey(ret.peerID, ret.limitRelationID), HttpResult(isSuccess).apply {
                total = code
                `object` = ret
            })
        // A message is added only on success; the transaction result is sent either way.
        if (isSuccess) {
            ChatMessageManager.addLimitRelationMessage(ret.peerID, ret.limitRelationID,
                0, 1)
        }
    }

    fun onResumeBestFriend(code: Int, ret: ResumeBestFriendResult) {
        val isSuccess = code == 0
        TransactionManager.endTransaction(
            TransactionKeyBuilder.resumeBestFriendKey(ret.peerID), HttpResult(isSuccess).apply {
                `object` = ret
            })
        // The invite reuses applyId as its message id and passes 2 as the last argument, where
        // onBondAccepted passes 1.
        if (isSuccess) {
            ChatMessageManager.sendBestFriendInvite(ret.peerID, ret.applyId,
                0, 1,
                ret.type, ret.titleID, 2)
        }
    }

    fun onLimitRelationRelease(code: Int, ret: ResumeLimitRelationResult) {
        val isSuccess = code == 0
        TransactionManager.endTransaction(
            TransactionKeyBuilder.limitRelationReleaseKey(ret.peerID, ret.limitRelationID), HttpResult(isSuccess).apply {
                total = code
                `object` = ret
            })
        if (isSuccess) {
            ChatMessageManager.addLimitRelationMessage(
                ret.peerID, ret.limitRelationID, 0, 0
            )
        }
    }

    /**
     * Unlike the other callbacks, peerId is a Long here. The key combines it with type, and
     * msgType is returned as the result object.
     */
    fun onRelationCancelled(code: Int, peerId: Long, type: Int, msgType: Int) {
        val isSuccess = code == 0
        TransactionManager.endTransaction(
            TransactionKeyBuilder.relationCancelKey(peerId, type), HttpResult(isSuccess).apply {
                total = code
                `object` = msgType
            })
    }

    fun onSeatEffectApplied(code: Int, bestBean: BestFriendSeatEffectBean) {
        if (code == 0) {
            // The master's seat is cleared only when the master is in an active room, is on a
            // seat, and the room is not of type three. The !! below relies on the isOnSeat check
            // having found a seat.
            if (ChatRoomManager.isInRoomActive()
                && RoomManagerHub.getZenlaRioManager().isOnSeat(MasterManager.getMasterId())
                && !ChatRoomManager.isRoomTypeThree()) {
                val index: Int = RoomManagerHub.getZenlaRioManager().getUserSeat(MasterManager.getMasterId())!!
                RoomBestFriendManager.clearSeatMember(index)
            }
        } else {
            // Any non-zero code only shows a send-failed toast; no seat state changes.
            ToastUtils.showResourceDefault(R.string.chat_room_notice_send_failed_toast)
        }
    }
}
