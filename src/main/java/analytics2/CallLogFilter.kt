/*
 * Decides what each incoming or outgoing call payload contributes to the Logger2 log.
 * handleIncoming and handleOutgoing check the function name against fixed name lists. Each name is
 * then dropped, logged in full, or passed to logRecvFunc or logSendFunc. Those branch again on the
 * name, ignoring case, and give the JSON to maskSensitiveParam with a pattern for the field
 * holding message text, notification info or location. In the output, only that field's key
 * survives. Listed names without a matching branch are logged with the payload replaced by {}.
 */
package analytics2

import app.support.DiagnosticLogger
import logging.Logger2
import java.util.regex.Pattern

object CallLogFilter {
    /**
     * Outgoing names that handleOutgoing drops without logging anything.
     */
    private val KEEP_ALIVE_FUNCS: List<String> =
        listOf(
            "keepAlive", "getTsForVideoSync",
            "startAudioTsSync", "stopAudioTsSync"
        )
    /**
     * Incoming names that handleIncoming drops without logging anything.
     */
    private val SPEAKING_FUNCS: List<String> =
        listOf(
            "onMemberSpeaking",
            "onMemberMaskedBallSpeaking",
            "onMemberMaskedBallPcsAliveDelay",
            "onMemberGroupVoiceSpeaking",
            "onSelfMusicTime",
            "onWerewolfMemberSpeaking",
            "onPcsAliveDelay",
            "onWerewolfPcsAliveDelay",
            "onDrawGuessMemberSpeaking",
            "onDrawGuessPcsAliveDelay",
            "onGetPayKey",
            "onMdsAliveDelay"
        )
    /**
     * Outgoing names routed to logSendFunc, where each has its own masking branch.
     */
    private val SMS_SEND_FUNCS: List<String> =
        listOf(
            "sendMsg", "sendNotification",
            "sendGroupSms", "sendDaoDaoSMS", "sendCrossRoomGameSMS"
        )
    /**
     * Outgoing names also reported to DiagnosticLogger.logLuckyDraw; they still reach the generic
     * log line afterwards.
     */
    private val LOTTERY_FUNCS: List<String> = listOf("roomLotteryDraw")
    /**
     * Incoming names routed to logRecvFunc; those without a branch there, such as onGetGKCfg, are
     * logged with json={} instead of the payload.
     */
    private val RECV_FUNCS: List<String> =
        listOf(
            "onQueryUserCard", "onQueryRoomPropertyInfo",
            "onGetGKCfg", "onGetWebCfg", "onGetRecommendChatroomList",
            "onGetFocusList", "onGetFollowerList", "onMemberNotification",
            "onRecvMsg", "onMemberDaoDaoSMS", "onSelfSendCrossRoomGameSMS",
            "onMemberCrossRoomGameSMS", "onRecvGroupSms", "onGetMsgCache",
            "onGetGroupHistorySms"
        )

    /**
     * 过滤接收到的消息
     *
     * @param resultCode 结果
     * @param funcName   功能名
     * @param json       消息原文
     */
    fun handleIncoming(resultCode: Int, funcName: String, json: String) {
        // List lookups are exact and case-sensitive; a name in neither list is logged with its
        // full payload and result code.
        when {
            SPEAKING_FUNCS.contains(funcName) -> return
            RECV_FUNCS.contains(funcName) -> {
                logRecvFunc(resultCode, funcName, json)
                return
            }
            else -> Logger2.log("result($resultCode), func($funcName), json=$json")
        }
    }

    /**
     * 过滤发送的函数调用
     *
     * @param funcName 功能名
     * @param json     消息原文
     */
    fun handleOutgoing(funcName: String, json: String) {
        when {
            KEEP_ALIVE_FUNCS.contains(funcName) -> return
            // Returning here keeps the unmasked payload out of the generic log line below.
            SMS_SEND_FUNCS.contains(funcName) -> {
                logSendFunc(funcName, json)
                return
            }
            // There is no return here, so lottery calls are logged twice: once by DiagnosticLogger
            // and once by the line after the when.
            LOTTERY_FUNCS.contains(funcName) -> DiagnosticLogger.logLuckyDraw(
                funcName,
                json
            )
        }
        Logger2.log("name=$funcName, para=$json")
    }

    // 添加的log，尽量都不要在参数中添加敏感信息。
    private fun logSendFunc(func: String, json: String) {
        when {
            // Each pattern spans the key, the opening quote and the value up to the next quote, so
            // {"_content":"hi"} is logged as {"_content":"***"}.
            func.equals("sendNotification", true) -> {
                Logger2.log("name=$func, para=${maskSensitiveParam(json, "((\"_content\":\").*?(\"{1}))")}")
            }

            func.equals("sendMsg", true) -> {
                Logger2.log("name=$func, para=${maskSensitiveParam(json, "((\"_smsContent\":\").*?(\"{1}))")}")
            }

            func.equals("sendGroupSms", true) || func.equals(
                "sendDaoDaoSMS",
                true
            ) -> {
                // This pattern expects the value to be a serialized object, running from "{ to the
                // first }", and the whole value becomes "***".
                Logger2.log("name=$func, para=${maskSensitiveParam(json, "((\"_smsContent\":\"\\{).*?((\\}\"){1}))")}")
            }

            func.equals("sendCrossRoomGameSMS", true) -> {
                Logger2.log("name=$func, para=${maskSensitiveParam(json, "((\"_content\":\").*?(\"{1}))")}")
            }

            else -> {
                // Any other name keeps only its name; the payload is dropped.
                Logger2.log("name=$func, para={}")
            }
        }
    }

    private fun logRecvFunc(result: Int, func: String, json: String) {
        when {
            func.equals("onRecvMsg", true) || func.equals(
                "onGetMsgCache",
                true
            ) -> {
                Logger2.log("name=$func, para=${maskSensitiveParam(json, "((\"_smsContent\":\").*?(\"{1}))")}")
            }

            func.equals("onMemberNotification", true) -> {
                Logger2.log("name=$func, para=${maskSensitiveParam(json, "((\"_info\":\").*?(\"{1}))")}")
            }

            func.equals("onRecvGroupSms", true) || func.equals(
                "onGetGroupHistorySms",
                true
            ) -> {
                Logger2.log(
                    "name=$func, para=${
                        maskSensitiveParam(
                            json,
                            "((\"sms_content\":\"\\{).*?((\\}\"){1}))"
                        )
                    }"
                )
            }

            func.equals("onMemberDaoDaoSMS", true) -> {
                Logger2.log(
                    "name=$func, para=${
                        maskSensitiveParam(
                            json,
                            "((\"_smsContent\":\"\\{).*?((\\}\"){1}))"
                        )
                    }"
                )
            }

            func.equals(
                "onSelfSendCrossRoomGameSMS",
                true
            ) || func.equals("onMemberCrossRoomGameSMS", true) -> {
                Logger2.log("name=$func, para=${maskSensitiveParam(json, "((\"_content\":\").*?(\"{1}))")}")
            }

            func.equals("onQueryUserCard", true) -> {
                // Masks latitude first, then longitude on that result, so both quoted coordinate
                // values become *** in one line.
                Logger2.log(
                    "name=$func, para=${
                        maskSensitiveParam(
                            maskSensitiveParam(json, "(\"_latitude\":)\".*?\""),
                            "(\"_longitude\":)\".*?\""
                        )
                    }"
                )
            }

            else -> {
                // The payload is omitted for the remaining RECV_FUNCS names; only the result code
                // and name are kept.
                Logger2.log("result($result), func($func), json={}")
            }
        }
    }

    // 将正则匹配到的字段值替换为 ***，保留冒号前的字段名
    private fun maskSensitiveParam(json: String, regex: String): String {
        // Strings of two characters or fewer, such as {}, are returned as they are, without
        // compiling the pattern.
        if (json.length > 2) {
            try {
                val matcher = Pattern.compile(regex).matcher(json)
                if (matcher.find()) {
                    matcher.group(0)?.let { substring ->
                        if (substring.isNotEmpty()) {
                            // Splitting the first match on ':' keeps the quoted key, e.g. "_info"
                            // from "_info":"x". Every match in json is then replaced with that key
                            // plus :"***".
                            Regex(":").split(substring, 0).toTypedArray().let {
                                return Regex(regex).replace(json, it[0] + ":\"***\"")
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // A pattern or replacement error is logged under AppLogSafe, and control falls
                // through to return json unchanged.
                Logger2.exception(e, "AppLogSafe", true)
            }
        }
        // Also reached when the pattern finds no match.
        return json
    }
}
