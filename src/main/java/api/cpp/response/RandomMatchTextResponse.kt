/*
 * Turns native callbacks for text random matching, each an error code plus a JSON payload, into
 * app actions. Replies to requests end a pending transaction in TransactionManager under a key
 * from RandomMatchTasks, passing an HttpResult whose success flag is errno == 0. Push
 * notifications are parsed with Gson or org.json and passed either to RandomMatchTextManager or to
 * one shared RandomMatchChatController. Every handler except the exit notify runs its body inside
 * SafeRunner.runQuietly.
 */
package api.cpp.response

import api.web.HttpResult
import app.context.AppContext
import cn.velmeria.common.support.transmgr.TransactionManager
import cn.velmeria.pengpeng.R
import couple.cphouse.SafeRunner
import app.apiurl.GsonUtils
import jsonutil.JsonUtils
import message.cache.RandomMatchChatController
import message.model.SensitiveData
import app.chat.message.MessageUtils
import org.json.JSONObject
import app.prefs.UserSettings
import randommatch.model.RandomMatchQuestionData
import randommatch.model.RandomMatchTextExitNotify
import randommatch.model.RandomMatchTextInfo
import randommatch.model.RandomMatchTextMatchResult
import randommatch.model.RandomMatchTextOrderChange
import randommatch.model.RandomMatchTextStartMatch
import randommatch.model.RandomMatchTextStartSpeedMatch
import randommatch.model.RandomMatchTextStateData
import app.randommatch.text.RandomMatchMessageManager
import app.randommatch.text.RandomMatchTasks
import app.randommatch.text.RandomMatchTextManager
import toast.ToastUtils

object RandomMatchTextResponse {

    /**
     * Created on first use by the lazy delegate, which is synchronized by default. The same
     * instance then serves every notification handler, so chat state stays in one controller.
     */
    private val randomMatchMessageResponse: RandomMatchChatController by lazy {
        RandomMatchChatController()
    }

    /**
     * 退出匹配
     */
    @JvmStatic
    fun onExitRandomTextMatch(errno: Int, json: String) {
        // Ends the exit transaction whether or not the call succeeded. The JSON payload is
        // ignored.
        SafeRunner.runQuietly(this) {
            val succeed = errno == 0
            val key = RandomMatchTasks.getExitRandomMatchKey()
            val result = HttpResult(succeed)
            // Here the error code goes into object, not total as in the other replies. A waiting
            // caller therefore finds errno there, for example 0 on success.
            result.`object` = errno
            TransactionManager.endTransaction(key, result)
        }
    }

    /**
     * 退出匹配通知
     */
    @JvmStatic
    fun onExitRandomTextMatchNotify(errno: Int, json: String) {
        // runCatching silently drops any exception from the Gson parse or from onExitNotify.
        // Parsing runs before the errno check, so a bad payload is dropped even when errno is
        // non-zero.
        runCatching {
            val exitNotify = GsonUtils.instance.gson
                .fromJson(json, RandomMatchTextExitNotify::class.java)
            if (errno == 0) {
                RandomMatchTextManager.onExitNotify(exitNotify)
            }
        }
    }

    /**
     * 查询随机约会信息
     */
    @JvmStatic
    fun onQueryRandomTextMatchInfo(errno: Int, json: String) {
        SafeRunner.runQuietly(this) {
            // The payload is parsed on every call, but the manager only hears of it when errno is
            // 0.
            val textInfo = GsonUtils.instance.gson.fromJson(json, RandomMatchTextInfo::class.java)
            if (errno == 0) {
                RandomMatchTextManager.onInfo(textInfo)
            }
        }
    }

    /**
     * 查询随机匹配问题
     */
    @JvmStatic
    fun onQueryRandomTextMatchQuestion(errno: Int, json: String) {
        SafeRunner.runQuietly(this) {
            val succeed = errno == 0
            // The parsed data is attached even on failure. total carries the raw errno, so the
            // waiting side can tell failure codes apart.
            val questionData = GsonUtils.instance.gson.fromJson(json, RandomMatchQuestionData::class.java)
            val key = RandomMatchTasks.getQueryQuestionKey()
            val result = HttpResult(succeed)
            result.`object` = questionData
            result.total = errno
            TransactionManager.endTransaction(key, result)
        }
    }

    /**
     * 查询随机约会状态
     */
    @JvmStatic
    fun onQueryRandomTextMatchState(errno: Int, json: String) {
        SafeRunner.runQuietly(this) {
            val stateData = GsonUtils.instance.gson.fromJson(json, RandomMatchTextStateData::class.java)
            val succeed = errno == 0
            // Follows the same reply pattern as the question query: parsed state in object, errno
            // in total.
            val key = RandomMatchTasks.getQueryStateKey()
            val result = HttpResult(succeed)
            result.`object` = stateData
            result.total = errno
            TransactionManager.endTransaction(key, result)
        }
    }

    /**
     * 发起随机约会
     */
    @JvmStatic
    fun onRandomTextMatch(errno: Int, json: String) {
        SafeRunner.runQuietly(this) {
            val startMatch = GsonUtils.instance.gson.fromJson(json, RandomMatchTextStartMatch::class.java)
            // No errno check here. The code and the parsed payload both go to the manager, which
            // decides how to react.
            RandomMatchTextManager.onStartMatch(errno, startMatch)
        }
    }


    /**
     * 增加进入次数通知
     */
    @JvmStatic
    fun onRandomTextMatchAddEnterCountNotify(errno: Int, s: String?) {
        SafeRunner.runQuietly(this) {
            // Both the error code and the payload are ignored, so every such notification shows
            // the tip.
            randomMatchMessageResponse.showAddSmileTip()
        }
    }

    /**
     * 聊天加好友
     */
    @JvmStatic
    fun onRandomTextMatchAddFriend(errno: Int, json: String) {
        SafeRunner.runQuietly(this) {
            // optLong yields 0 when "_channelID" is absent, so a failed reply without the field
            // still ends the transaction with channel 0.
            val channelId = JSONObject(json).optLong("_channelID")
            val succeed = errno == 0
            val key = RandomMatchTasks.getAddFriendKey()
            val result = HttpResult(succeed)
            result.`object` = channelId
            result.total = errno
            TransactionManager.endTransaction(key, result)
        }
    }

    /**
     * 聊天加好友通知
     */
    @JvmStatic
    fun onRandomTextMatchAddFriendNotify(errno: Int, json: String) {
        SafeRunner.runQuietly(this) {
            // Missing fields fall back to 0 through optLong and optInt. errno is passed on so the
            // controller can handle a failed add itself.
            val (channelId, opType) = JSONObject(json).run {
                optLong("_channelID") to optInt("_opType")
            }
            randomMatchMessageResponse.onFriendAddResult(errno, channelId, opType)
        }
    }

    /**
     * 输入状态通知
     */
    @JvmStatic
    fun onRandomTextMatchInputStateNotify(errno: Int, s: String?) {
        SafeRunner.runQuietly(this) {
            val (channelId, state) = JSONObject(s).run {
                optLong("_channelID") to optInt("_state")
            }
            randomMatchMessageResponse.updateMatchPartner(channelId, state)
        }
    }

    /**
     * 掷筛子游戏邀请
     */
    @JvmStatic
    fun onRandomTextMatchJoinGame(errno: Int, json: String) {
        SafeRunner.runQuietly(this) {
            // Only error code 1020048 gets its own toast text. Success shows nothing, and any
            // other code shows the generic status error.
            when (errno) {
                1020048 -> ToastUtils.showTextDefault(AppContext.getString2(R.string.vst_string_random_text_accelerate))
                0 -> {
                }
                else -> ToastUtils.showResourceDefault(R.string.vst_string_chat_room_status_error_tip)
            }
            // The transaction is ended after the toast for every errno, so a waiting caller is
            // never left pending on an error.
            val key = RandomMatchTasks.getJoinGameKey()
            val result = HttpResult(errno == 0)
            result.total = errno
            TransactionManager.endTransaction(key, result)
        }
    }

    /**
     * 掷筛子游戏邀请通知
     */
    @JvmStatic
    fun onRandomTextMatchJoinGameNotify(errno: Int, json: String) {
        SafeRunner.runQuietly(this) {
            // The value of "_isGameUser" is passed as an int flag in the isPlayingGame slot.
            // Absent keys give 0.
            val (channelId, gameDuration, isPlayingGame) = JSONObject(json).run {
                Triple(
                    optLong("_channelID"),
                    optInt("_duration"),
                    optInt("_isGameUser")
                )
            }
            randomMatchMessageResponse.onGameInviteUpdated(channelId, gameDuration, isPlayingGame)
        }
    }

    /**
     * 下次免费通知
     */
    @JvmStatic
    fun onRandomTextMatchNextFreeNotify(errno: Int, s: String?) {
        SafeRunner.runQuietly(this) {
            // A missing "_nextFree" gives 0, which still reaches setChatMode.
            val freeMatchRounds = JSONObject(s).optInt("_nextFree")
            randomMatchMessageResponse.setChatMode(freeMatchRounds)
        }
    }

    /**
     * 订单变更通知
     */
    @JvmStatic
    fun onRandomTextMatchOrderChgNotify(errno: Int, json: String) {
        SafeRunner.runQuietly(this) {
            val orderChange = GsonUtils.instance.gson.fromJson(json, RandomMatchTextOrderChange::class.java)
            if (errno == 0) {
                RandomMatchTextManager.onOrderChange(orderChange)
            }
        }
    }

    /**
     * 匹配结果通知
     */
    @JvmStatic
    fun onRandomTextMatchResultNotify(errno: Int, json: String) {
        SafeRunner.runQuietly(this) {
            val matchResult = GsonUtils.instance.gson.fromJson(json, RandomMatchTextMatchResult::class.java)
            if (errno == 0) {
                RandomMatchTextManager.onMatchResult(matchResult)
            }
        }
    }

    /**
     * 提速
     */
    @JvmStatic
    fun onRandomTextMatchSpeedUp(errno: Int, json: String) {
        SafeRunner.runQuietly(this) {
            val startSpeedMatch = GsonUtils.instance.gson.fromJson(json, RandomMatchTextStartSpeedMatch::class.java)
            RandomMatchTextManager.onSpeedMatch(errno, startSpeedMatch)
        }
    }

    /**
     * 开始匹配游戏通知
     */
    @JvmStatic
    fun onRandomTextMatchStartGameNotify(errno: Int, json: String) {
        SafeRunner.runQuietly(this) {
            // The player's die comes from "_userDiceValue" and the partner's from
            // "_peerDiceValue", in that order.
            val (channelId, myDiceResult, matchDiceResult) = JSONObject(json).run {
                Triple(
                    optLong("_channelID"),
                    optInt("_userDiceValue"),
                    optInt("_peerDiceValue")
                )
            }
            randomMatchMessageResponse.onGameStarted(channelId, myDiceResult, matchDiceResult)
        }
    }

    /**
     * 数值变化通知
     */
    @JvmStatic
    fun onRandomTextMatchValueChangeNotify(errno: Int, json: String) {
        SafeRunner.runQuietly(this) {
            // arrayOf mixes a Long with Ints, so each component comes back as a Number. That is
            // why each one is converted again below. The fourth value is read from "_duration".
            val (channelId, value, step, operator) = JSONObject(json).run {
                arrayOf(
                    optLong("_channelID"),
                    optInt("_value"),
                    optInt("_step"),
                    optInt("_duration")
                )
            }
            randomMatchMessageResponse.onMatchRatingUpdate(
                channelId.toLong(),
                value.toInt(),
                step.toInt(),
                operator.toInt()
            )
        }
    }

    /**
     * 接收匹配消息通知
     */
    @JvmStatic
    fun onRecvRandomTextMatchMsgNotify(errno: Int, json: String) {
        SafeRunner.runQuietly(this) {
            // The flag is set before parsing, so it stays set even if the message fails to parse.
            UserSettings.setRandomMatchFirstShowQuestionDialogRecv(true)
            val message = JSONObject(json).run {
                MessageUtils.parseMessage(this, false, true)
            }
            randomMatchMessageResponse.onMessageReceived(message)
            // The tip count is stored in settings, which caps report tips at three across
            // sessions. For example, a count of 2 plus a message with SensitiveData sends a tip
            // and stores 3, and later sensitive messages send none. Messages without sensitive
            // data never raise the count.
            val count = UserSettings.getRandomMatchTextSensitiveDataCount()
            if (count < 3) {
                if (message.hasData(SensitiveData::class.java)) {
                    RandomMatchMessageManager
                        .sendReportTip(message.userId.toLong(), message.smsId)
                    UserSettings.setRandomMatchTextSensitiveDataCount(count + 1)
                }
            }

        }
    }

    /**
     * 发送匹配消息
     */
    @JvmStatic
    fun onSendRandomTextMatchMsg(errno: Int, json: String) {
        SafeRunner.runQuietly(this) {
            // The flag is set before the reply is parsed or checked, so it is set even when errno
            // reports a failure.
            UserSettings.setRandomMatchFirstShowQuestionDialogSend(true)
            // JsonUtils.getLong reads the message id, while the other fields use optInt, giving 0
            // when absent. Because of the mixed array type, smsId must be cast back to Long and
            // the others turned back to Int.
            val (seqId, smsId, leaveDt, recvId) = JSONObject(json).run {
                arrayOf(
                    optInt("_seqID"),
                    JsonUtils.getLong(this, "_smsID"),
                    optInt("_leaveDT"),
                    optInt("_recverID")
                )
            }
            // errno is forwarded unchanged, so the controller handles both a confirmed send and a
            // failed one.
            randomMatchMessageResponse.sendMatchMessage(
                errno,
                seqId.toInt(),
                smsId as Long,
                leaveDt.toInt(),
                recvId.toInt()
            )
        }
    }
}
