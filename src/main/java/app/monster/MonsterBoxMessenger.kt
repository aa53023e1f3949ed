/*
 * Turns monster box rewards and limited intimate-relation events into chat notices. Each public
 * entry point first looks up a reward or relation title in the cached configs held by
 * MonsterConfigManager or IntimateFriendManager. If the lookup misses, it starts a config reload
 * and retries the same lookup once inside the callback. If the title is still missing, the notice
 * is dropped without any error. Box-open notices go to DaoDaoManager as tips messages. Relation
 * tips are built as text Messages from user 10000, sent through MessageManager on the common
 * thread, and followed by a MessageProxy broadcast. The object holds no state of its own and works
 * only from its arguments and those shared caches.
 */
package app.monster

import android.text.TextUtils
import api.web.ResultCallback
import api.web.HttpResult
import app.chat.message.OfficialMessageHelper
import app.context.AppContext
import app.profile.config.IntimateFriendManager
import chatroom.daodao2.DaoDaoManager
import chatroom.monster.model.MonsterBoxReward
import chatroom.monster.model.MonsterOpenBoxResult
import chatroom.monster.model.UnboundRelationTime
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.base.model.UserHonor
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.lmkit.utils.DateUtil
import cn.velmeria.pengpeng.R
import common.ui.UserDisplayUtils
import message.model.DaoDaoMessage
import message.model.Message
import message.model.TextData
import message.sender.MessageManager

object MonsterBoxMessenger {

    /**
     * Sends a fixed thank-you text through DaoDaoManager.sendMessageWithCouple. mediaType 0 is the
     * same value sendTipToChat sets for its text messages.
     */
    fun sendThankMessage2() {
        val message = DaoDaoMessage()
        message.mediaType = 0
        message.addData(TextData(AppContext.getString(R.string.vst_string_monster_get_reward_thank)))
        DaoDaoManager.sendMessageWithCouple(message)
    }

    /**
     * Posts one tip built from tempContent, the type label and the reward title. When noLessThan
     * is true, rewards priced under 299 are skipped: a price of 199 returns silently, while 299 is
     * shown. A reward that is not cached yet is retried once after a config reload.
     */
    private fun showBoxOpenMessage(
        tempContent: String,
        rewardTypeStr: String,
        rewardType: Int,
        rewardId: Int,
        noLessThan: Boolean
    ) {
        val reward = MonsterConfigManager.findMonsterReward(rewardId, rewardType)
        if (reward != null) {
            // The cached path returns early here. showBoxOpenMessageOnLoad checks the same
            // threshold written as a keep-condition, so the two must be changed together.
            if (noLessThan && reward.rewardPrice < 299) {
                return
            }
            val monsterRewardName = reward.rewardTitle
            val monsterName = AppContext.getFormattedString(
                R.string.vst_string_monster_box_open_message_tip, tempContent,
                rewardTypeStr, monsterRewardName
            )
            // The reward title is passed a second time, separately from the formatted sentence
            // that already contains it.
            DaoDaoManager.addTipsMessage(monsterName, monsterRewardName)
            return
        }
        // Reward not cached yet: reload the monster configs and try again
        MonsterConfigManager.loadMonsterConfigs(
            ResultCallback { result: HttpResult ->
                showBoxOpenMessageOnLoad(
                    rewardType,
                    rewardId,
                    noLessThan,
                    tempContent,
                    rewardTypeStr,
                    result
                )
            }
        )
    }

    /**
     * Runs after the reload. result.isSuccess is not checked here, so the lookup reads whatever
     * the cache now holds. A reward that is still missing, or one under the price threshold,
     * produces no tip.
     */
    private fun showBoxOpenMessageOnLoad(
        rewardType: Int,
        rewardId: Int,
        noLessThan: Boolean,
        tempContent: String,
        rewardTypeStr: String,
        result: HttpResult
    ) {
        val reward = MonsterConfigManager.findMonsterReward(rewardId, rewardType)
        // With noLessThan false, any reward that is found passes. With it true, the price must be
        // at least 299.
        if (reward != null && (!noLessThan || reward.rewardPrice >= 299)) {
            val monsterRewardName = reward.rewardTitle
            val monsterName = AppContext.getFormattedString(
                R.string.vst_string_monster_box_open_message_tip, tempContent,
                rewardTypeStr, monsterRewardName
            )
            DaoDaoManager.addTipsMessage(monsterName, monsterRewardName)
        }
    }

    /**
     * The four showRelation*Tip helpers differ only in their string resource and format arguments.
     * Each passes the formatted text to sendTipMessage.
     */
    private fun showRelationBindTip(username: String, relationLimit: String, day: Int) {
        val tip = AppContext.getFormattedString(
            R.string.vst_string_limit_relative_bind_tips,
            username, relationLimit, day
        )
        sendTipMessage(tip)
    }

    /**
     * This is the only helper that takes a nullable relation title, because showRelationTimeLeft
     * passes the result of getLimitRelationTitle straight through.
     */
    private fun showRelationNotUseTip(relationLimit: String?, day: Int) {
        val tip = AppContext.getFormattedString(
            R.string.vst_string_limit_relative_not_use_tips,
            relationLimit, day
        )
        sendTipMessage(tip)
    }

    private fun showRelationReceiveRewardTip(reward: String, day: Int) {
        val tip = AppContext.getFormattedString(
            R.string.vst_string_limit_relative_receive_reward_tips,
            reward, day
        )
        sendTipMessage(tip)
    }

    private fun showRelationNewTip(relationLimit: String, day: Int) {
        val tip = AppContext.getFormattedString(
            R.string.vst_string_limit_relative_new_tips,
            relationLimit, day
        )
        sendTipMessage(tip)
    }

    private fun sendTipMessage(tipsMessage: String) {
        // Moves the send onto the common thread, since callers include HTTP callbacks and UI code.
        Dispatcher.runOnCommonThread { sendTipToChat(tipsMessage) }
    }

    /**
     * Builds a text message whose sender is userId 10000 and whose time is now, then broadcasts
     * 40070001 with that same userId. The two values stay in step because the broadcast reads
     * message.userId.
     */
    private fun sendTipToChat(tipsMessage: String) {
        val message = Message()
        // smsId and seqId come from OfficialMessageHelper, so each tip gets fresh identifiers.
        message.smsId = OfficialMessageHelper.generateSmsId()
        message.seqId = OfficialMessageHelper.generateSeqId()
        message.userId = 10000
        message.leaveDT = DateUtil.getNowTime()
        message.mediaType = 0

        val data = TextData()
        data.text = tipsMessage
        data.dataType = 1
        message.addData(data)

        MessageManager.getInstance().sendMessage(message)

        // Fires after MessageManager.sendMessage has been called, so handlers of 40070001 run once
        // the send has been requested.
        MessageProxy.sendMessage(40070001, message.userId)
    }

    /**
     * Retry callback for showRelationLeftTime. Unlike the reward retries, it does nothing when the
     * config fetch failed.
     */
    private fun showRelationTimeLeft(
        relation: UnboundRelationTime,
        result: HttpResult,
    ) {
        if (result.isSuccess) {
            val relationLimit = IntimateFriendManager.getLimitRelationTitle(relation.limitRelationID)
            if (!TextUtils.isEmpty(relationLimit)) {
                // leftTime is multiplied by 1000L, so the product is computed as a Long. For
                // example, 86400 becomes 86400000 without Int overflow. The DateUtil.leftTime
                // result is then truncated to Int.
                val day = DateUtil.leftTime(relation.leftTime * 1000L).toInt()
                showRelationNotUseTip(relationLimit, day)
            }
        }
    }

    /**
     * Handles only type-30 entries. A null result or list does nothing. Each missing reward starts
     * its own reload, so three misses trigger three loadMonsterConfigs calls.
     */
    fun showIntimateRewardTips(result: MonsterOpenBoxResult?) {
        result?.rewardList?.forEach { monsterBoxReward ->
            if (monsterBoxReward.rewardType == 30) {
                val rewardModel = MonsterConfigManager
                    .findMonsterReward(monsterBoxReward.rewardID, monsterBoxReward.rewardType)
                if (rewardModel != null) {
                    showRelationReceiveRewardTip(rewardModel.rewardTitle, monsterBoxReward.rewardDuration)
                } else {
                    // The lambda's result parameter shadows the outer MonsterOpenBoxResult; only
                    // the HttpResult reaches showRewardReceiveTip.
                    MonsterConfigManager.loadMonsterConfigs(ResultCallback { result: HttpResult ->
                        showRewardReceiveTip(monsterBoxReward, result)
                    })
                }
            }
        }
    }

    /**
     * Retries the lookup without checking result.isSuccess. rewardDuration is passed as the day
     * argument.
     */
    private fun showRewardReceiveTip(monsterBoxReward: MonsterBoxReward, result: HttpResult) {
        val rewardModel = MonsterConfigManager
            .findMonsterReward(monsterBoxReward.rewardID, monsterBoxReward.rewardType)
        if (rewardModel != null) {
            showRelationReceiveRewardTip(rewardModel.rewardTitle, monsterBoxReward.rewardDuration)
        }
    }

    /**
     * Chooses a label per reward type: 14 uses vst_string_auto, 2 uses gift, 30 uses
     * vst_string_intimate_friend_limit, and any other type is ignored. Only type 2 passes
     * noLessThan = true, so the 299 price floor applies to gifts alone.
     */
    fun showBoxRewards(tempContent: String, result: MonsterOpenBoxResult?) {
        result ?: return
        result.rewardList?.forEach { reward ->
            when (reward.rewardType) {
                14 -> {
                    val carTip = AppContext.getString(R.string.vst_string_auto)
                    showBoxOpenMessage(
                        tempContent, carTip, reward.rewardType, reward.rewardID, false
                    )
                }

                2 -> {
                    val giftTip = AppContext.getString(R.string.gift)
                    showBoxOpenMessage(
                        tempContent, giftTip, reward.rewardType, reward.rewardID, true
                    )
                }

                30 -> {
                    val tip = AppContext.getString(R.string.vst_string_intimate_friend_limit)
                    showBoxOpenMessage(
                        tempContent, tip, reward.rewardType, reward.rewardID, false
                    )
                }
            }
        }
    }

    /**
     * Uses relation.duration as the day value. When the title is not cached, it fetches the
     * relation configs and retries once, but only on success.
     */
    fun showRelationNewTime(relation: UnboundRelationTime?) {
        relation ?: return
        val relationLimit = IntimateFriendManager.getLimitRelationTitle(relation.limitRelationID)
        if (!TextUtils.isEmpty(relationLimit)) {
            showRelationNewTip(relationLimit, relation.duration)
        } else {
            IntimateFriendManager.fetchLimitRelationConfigs { result: HttpResult ->
                showNewTipOnLoad(
                    relation,
                    result
                )
            }
        }
    }

    private fun showNewTipOnLoad(relation: UnboundRelationTime, result: HttpResult) {
        if (result.isSuccess) {
            val relationLimit = IntimateFriendManager.getLimitRelationTitle(relation.limitRelationID)
            if (!TextUtils.isEmpty(relationLimit)) {
                showRelationNewTip(relationLimit, relation.duration)
            }
        }
    }

    /**
     * Same shape as showRelationNewTime, but it reports leftTime converted through
     * DateUtil.leftTime instead of duration.
     */
    fun showRelationLeftTime(relationLimit: UnboundRelationTime?) {
        relationLimit ?: return
        val relationLimitTitle = IntimateFriendManager.getLimitRelationTitle(relationLimit.limitRelationID)
        if (!TextUtils.isEmpty(relationLimitTitle)) {
            val day = DateUtil.leftTime(relationLimit.leftTime * 1000L).toInt()
            showRelationNotUseTip(relationLimitTitle, day)
        } else {
            IntimateFriendManager.fetchLimitRelationConfigs { result: HttpResult ->
                showRelationTimeLeft(relationLimit, result)
            }
        }
    }

    /**
     * Queries the user card with type argument 2, then builds the bind tip from the card's user
     * name.
     */
    fun showUserCardTip(userID: Int, relationType: Int, day: Int) {
        UserDisplayUtils.queryUserCardByType(userID, { card: UserCard?, honor: UserHonor? ->
            showBindTipForUser(
                relationType,
                day,
                card,
                honor
            )
        }, 2)
    }

    /**
     * Returns when the card is null or has an empty user name. relationType is used directly as
     * the limit relation ID for the title lookup.
     */
    private fun showBindTipForUser(
        relationType: Int,
        day: Int,
        card: UserCard?,
        honor: UserHonor?,
    ) {
        card ?: return
        if (TextUtils.isEmpty(card.userName)) {
            return
        }
        val relationLimit = IntimateFriendManager.getLimitRelationTitle(relationType)
        if (!TextUtils.isEmpty(relationLimit)) {
            val username = card.userName
            showRelationBindTip(username, relationLimit, day)
        } else {
            // The card captured here is already known to be non-null with a name, which is why
            // showBindTipForUserLoaded takes a non-null UserCard.
            IntimateFriendManager.fetchLimitRelationConfigs { result: HttpResult ->
                showBindTipForUserLoaded(
                    relationType,
                    card,
                    day,
                    result
                )
            }
        }
    }

    private fun showBindTipForUserLoaded(
        relationType: Int,
        card: UserCard,
        day: Int,
        result: HttpResult,
    ) {
        // A failed fetch, or a title that is still empty, drops the bind tip.
        if (result.isSuccess) {
            val relationLimit = IntimateFriendManager.getLimitRelationTitle(relationType)
            if (!TextUtils.isEmpty(relationLimit)) {
                val username = card.userName
                showRelationBindTip(username, relationLimit, day)
            }
        }
    }
}
