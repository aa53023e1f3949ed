/*
 * Receives monster-related server results and routes them: state and HP go into
 * MonsterInfoManager, box and relation data go to MonsterBoxMessenger or PendingInfoQueue, and
 * replies to the open-box and rank requests finish their pending transactions. Most handlers treat
 * resultStatus 0 as success, but onMonsterStateChanged, onFightMonsterUpdate and
 * onUnboundRelationTime ignore it. Handlers with a region check run it before anything else.
 */
package app.monster

import api.web.HttpResult
import app.chatroom.room.RoomHelper
import app.chatroom.room.RoomUIManager
import app.context.AppContext
import app.prefs.NotifySettings
import chatroom.daodao2.DaoDaoManager
import chatroom.monster.model.AllRoomMonsterOpenBoxInfo
import chatroom.monster.model.FightMonsterData
import chatroom.monster.model.MonsterOpenBoxResult
import chatroom.monster.model.MonsterRankData
import chatroom.monster.model.MonsterState
import chatroom.monster.model.MonsterStateData
import chatroom.monster.model.UnboundRelationTime
import cn.velmeria.common.support.transmgr.TransactionManager
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.base.model.UserHonor
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.pengpeng.R
import common.ui.UserDisplayUtils
import message.model.GiftNotifyData
import app.request.MonsterRequests

class MonsterEventHandler {
    fun onMonsterStateChanged(resultStatus: Int, stateData: MonsterStateData?) {
        if (MonsterInfoManager.shouldSkipRegion(stateData?.monsterRegion)) {
            return
        }
        // Stored first, which also restarts the countdown for the new state's duration.
        MonsterInfoManager.updateState(stateData)
        
        // A null stateData falls into this branch and, not being END, sends the message at once.
        if (stateData?.monsterState != MonsterState.STATE_DEATH) {
            if (stateData?.monsterState == MonsterState.STATE_STANDBY) {
                MonsterConfigManager.prefetchWeaponImages()
            }
            if (stateData?.monsterState != MonsterState.STATE_END) {
                MessageProxy.sendEmptyMessage(40120378)
            }
        } else {
            // In DEATH the same message is sent after a 1000 ms delay instead.
            MessageProxy.sendEmptyMessageDelay(40120378, 1000)
        }

        // END with HP left non-zero adds the failure tip.
        if (stateData?.monsterState == MonsterState.STATE_END && stateData.monsterCurHP != 0) {
            DaoDaoManager.addTipsMessage(AppContext.getString(R.string.vst_string_hit_monster_fail_tips), "")
        }

    }

    fun onFightMonsterUpdate(resultStatus: Int, monsterInfo: FightMonsterData?) {
        if (MonsterInfoManager.shouldSkipRegion(monsterInfo?.monsterRegion)) {
            return
        }
        // Outside the room screen the hit is queued as a gift notification of type 5 carrying the
        // fight data; HP is updated either way.
        if (!RoomUIManager.isRoomActivity() && monsterInfo != null) {
            val data = GiftNotifyData()
            data.giftType = 5
            data.fightMonsterData = monsterInfo
            RoomUIManager.enqueueGiftNotify(data)
        }
        MonsterInfoManager.updateHp(monsterInfo)
    }

    fun onAllRoomInfo(resultStatus: Int, awardDatas: AllRoomMonsterOpenBoxInfo?) {
        // Stricter than shouldSkipRegion: a missing region or one unlike the user's drops the
        // data.
        if (MonsterInfoManager.isOtherRegion(awardDatas?.monsterRegion)) {
            return
        }
        if (resultStatus == 0 && awardDatas != null) {
            PendingInfoQueue.enqueue(awardDatas)
        }
    }

    fun onUnboundRelationTime(resultStatus: Int, awardData: UnboundRelationTime?) {
        // opType 0 also sets the relative-entry limit flag, opType 1 only shows the remaining
        // time, and other values or null do nothing.
        if (awardData != null && awardData.opType == 0) {
            NotifySettings.setLimitRelativeEntry(true)
            MonsterBoxMessenger.showRelationNewTime(awardData)
        } else if (awardData != null && awardData.opType == 1) {
            MonsterBoxMessenger.showRelationLeftTime(awardData)
        }
    }

    fun onOpenBoxResult(resultStatus: Int, awardData: MonsterOpenBoxResult?) {
        if (MonsterInfoManager.shouldSkipRegion(awardData?.monsterRegion)) {
            return
        }
        if (resultStatus == 0 && awardData != null) {
            // Looks up the opener's card with type 2, and the notice is built in the callback.
            UserDisplayUtils.queryUserCardByType(awardData.userID, { userCard, userHonor ->
                notifyOpenBoxResult(awardData, userCard, userHonor)
            }, 2)
        }
    }

    fun onOpenBoxTransaction(resultStatus: Int, result: MonsterOpenBoxResult?) {
        val success = resultStatus == 0
        val httpResult = HttpResult(success)
        httpResult.setObject(result)
        // The raw status rides in total, so a waiting caller sees the code as well as the success
        // flag.
        httpResult.setTotal(resultStatus)
        TransactionManager.endTransaction(MonsterRequests.getOpenBoxKey(), httpResult)
        // Runs on failure too; it only moves a DEATH state to GET and ignores null.
        MonsterInfoManager.markAsGot(result)
        if (success) {
            MonsterBoxMessenger.showIntimateRewardTips(result)
        }
    }

    fun onMonsterRankUpdate(resultStatus: Int, rankData: MonsterRankData?) {
        val success = resultStatus == 0
        val httpResult = HttpResult(success)
        httpResult.setObject(rankData)
        TransactionManager.endTransaction(MonsterRequests.getRankKey(), httpResult)
    }

    private fun notifyOpenBoxResult(
        awardData: MonsterOpenBoxResult,
        userCard: UserCard?,
        userHonor: UserHonor?
    ) {
        // The name passes through truncateText with limit 4 before the reward notice.
        val userName = RoomHelper.truncateText(userCard?.userName, 4)
        MonsterBoxMessenger.showBoxRewards(userName!!, awardData)
    }
}
