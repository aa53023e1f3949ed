/*
 * Builds local system messages about invitations and hands them to MessageManager, and separately
 * recognises privilege messages. notifyInviteSuccess and notifyInviteReward each launch work on
 * Dispatchers.IO in GlobalScope. That work looks up the invited user's card for a display name,
 * then fills a Message with sender 10000, timestamps in seconds and a TextData body formatted from
 * a string resource, and sends it. addHighlight appends an ActionData that marks the invited
 * user's id. isPrivilegeMessage shares no state with the notifiers and queues its database write
 * on a single database thread.
 */
package app.chat.message

import android.text.TextUtils
import app.analytics.UserCardManager
import app.context.AppContext
import app.coroutine.launchOrNullWithDefaults
import cn.velmeria.pengpeng.R
import talvivan.model.MoneyInviteReward
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import cn.velmeria.common.torvedor.db.DatabaseManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import database.DbConfig
import database.table.config.PrivilegeInfoTable
import message.model.ActionData
import message.model.Message
import message.model.TextData
import message.sender.MessageManager
import privilege.model.PrivilegeNewData

object InviteNotifier {
    /**
     * 添加一个高亮action包装的数据
     * @param message
     * @param userId
     */
    private fun addHighlight(message: Message, userId: Int) {
        // The highlight target is the decimal form of userId, e.g. 4321 gives "4321". Callers pass
        // the same id they format into the message text.
        val highActionData = ActionData()
        highActionData.highlight = userId.toString()
        highActionData.tid = 2
        highActionData.highlightColor = "#ffc21c"
        message.addData(highActionData)
    }

    @JvmStatic
    fun isPrivilegeMessage(message: Message): Boolean {
        // Returns true only for type 11 messages carrying PrivilegeNewData. The stored list is a
        // fresh ArrayList filled from getDataList, not the list itself.
        if (message.msgType == 11) {
            if (message.hasData(PrivilegeNewData::class.java)) {
                val list = ArrayList<PrivilegeNewData>()
                list.addAll(message.getDataList(PrivilegeNewData::class.java))
                // The privileges are stored in the config database (same type and data replace
                // the older record).
                Dispatcher.runOnDBSingleThread {
                    DatabaseManager.getDataTable(DbConfig::class.java, PrivilegeInfoTable::class.java)?.saveAll(list)
                }
                return true
            }
        }
        // Any other message type, or type 11 without PrivilegeNewData, returns false and stores
        // nothing.
        return false
    }

    @JvmStatic
    fun notifyInviteSuccess(beInvitedId: Int) {
        // Everything below, including the card lookup, runs inside the launched block, so this
        // function returns before the message is built or sent.
        launchOrNullWithDefaults(GlobalScope, Dispatchers.IO) {
            // The card is fetched with 2 as the second argument, as in notifyInviteReward. Only
            // its user name is used here.
            val card = UserCardManager.getCardBlocking(beInvitedId, 2)
            val message = Message()
            message.seqId = OfficialMessageHelper.generateSeqId()
            message.smsId = OfficialMessageHelper.generateSmsId()
            // Sender 10000, ioType 1 and mediaType 0 are the same values notifyInviteReward sets
            // on its messages.
            message.userId = 10000
            message.ioType = 1
            // Both times are Unix seconds narrowed to Int. Each reads the clock separately, so
            // across a second boundary reachDT can be one higher than leaveDT.
            message.leaveDT = (System.currentTimeMillis() / 1000).toInt()
            message.reachDT = (System.currentTimeMillis() / 1000).toInt()
            message.mediaType = 0
            // A null or empty user name falls back to the id, e.g. id 4321 with no name gives
            // "4321".
            val userName: String = if (!TextUtils.isEmpty(card.userName)) {
                card.userName
            } else beInvitedId.toString()
            val sysNotify = AppContext.getApplication().getString(
                R.string.vst_string_invite_success_sys_notify_an,
                userName, beInvitedId
            )
            message.addData(TextData(sysNotify))
            // The highlight is added after the text, so the message holds TextData first and
            // ActionData second.
            addHighlight(message,beInvitedId)
            MessageManager.getInstance().sendMessage(message)
        }
    }

    @JvmStatic
    fun notifyInviteReward(reward: MoneyInviteReward) {
        launchOrNullWithDefaults(GlobalScope, Dispatchers.IO) {
            // The name lookup and fallback match notifyInviteSuccess, but the name is used only by
            // reward types 1 to 3.
            val card = UserCardManager.getCardBlocking(reward.beInvitedID, 2)

            var userName: String = ""
            if (!TextUtils.isEmpty(card.userName)) {
                userName = card.userName
            } else {
                userName = reward.beInvitedID.toString()
            }
            val sysNotify: String?
            when (reward.rewardType) {
                1 -> {
                    sysNotify = AppContext.getApplication().getString(
                        R.string.vst_string_invite_commer_reword_first_step_sys_notify_an,
                        userName, reward.rewardCnt, reward.beInvitedID
                    )
                }

                2 -> {
                    sysNotify = AppContext.getApplication().getString(
                        R.string.vst_string_invite_commer_reword_second_step_sys_notify_an,
                        userName, reward.rewardCnt, reward.beInvitedID
                    )
                }

                3 -> {
                    sysNotify = AppContext.getApplication().getString(
                        R.string.vst_string_invite_commer_reword_third_step_sys_notify_an,
                        userName, reward.rewardCnt, reward.beInvitedID
                    )
                }

                10 -> {
                    sysNotify = AppContext.getApplication().getString(
                        R.string.vst_string_new_commer_login_reword_sys_notify_an,
                        reward.rewardCnt
                    )
                }

                11 -> {
                    sysNotify = AppContext.getApplication().getString(
                        R.string.vst_string_invite_new_commer_reword_first_step_sys_notify_an,
                        reward.rewardCnt
                    )
                }

                12 -> {
                    sysNotify = AppContext.getApplication().getString(
                        R.string.vst_string_invite_new_commer_reword_second_step_sys_notify_an,
                        reward.rewardCnt
                    )
                }

                13 -> {
                    sysNotify = AppContext.getApplication().getString(
                        R.string.vst_string_invite_new_commer_reword_third_step_sys_notify_an,
                        reward.rewardCnt
                    )
                }

                else -> return@launchOrNullWithDefaults
            }
            // This point is reached only for types 1, 2, 3 and 10 to 13. The message fields mirror
            // those in notifyInviteSuccess.
            val message = Message()
            message.seqId = OfficialMessageHelper.generateSeqId()
            message.smsId = OfficialMessageHelper.generateSmsId()
            message.userId = 10000
            message.ioType = 1
            message.leaveDT = (System.currentTimeMillis() / 1000).toInt()
            message.reachDT = (System.currentTimeMillis() / 1000).toInt()
            message.mediaType = 0
            message.addData(TextData(sysNotify))
            // Only the types whose text includes the invited user's id get the highlight, e.g.
            // type 2 is highlighted and type 11 is not.
            if ((reward.rewardType == 1) || (reward.rewardType == 2) || (reward.rewardType == 3)) {
                addHighlight(message,reward.beInvitedID)
            }
            MessageManager.getInstance().sendMessage(message)
        }
    }

}
