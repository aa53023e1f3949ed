/*
 * Turns native roulette game callbacks into model objects and forwards them to one shared
 * AmericanRouletteCallbacks instance. Every entry point treats errorCode 0 as success and parses
 * the JSON with a new Gson into the matching model. On any other code it passes null or false
 * instead. Round results and state are also stamped with the local receive time, and start and
 * stop only report success.
 */
package api.cpp.response

import chatroom.americanroulette.model.AmericanRouletteConfigResult
import chatroom.americanroulette.model.AmericanRouletteGameResult
import chatroom.americanroulette.model.AmericanRouletteGameResultList
import chatroom.americanroulette.model.AmericanRouletteRaiseResult
import chatroom.americanroulette.model.AmericanRouletteRankList
import chatroom.americanroulette.model.AmericanRouletteStateResult
import chatroom.americanroulette.model.RaiseAmericanRouletteResult
import com.google.gson.Gson
import app.game2.AmericanRouletteCallbacks

/**
 * 美国轮盘
 */
internal object AmericanRouletteResponse {

    /**
     * Single handler for all entry points, created when the object is first used.
     */
    private val responseImpl = AmericanRouletteCallbacks()

    /**
     * 跟注
     */
    @JvmStatic
    fun onMemberAmericanRouletteRaise(errorCode: Int, json: String) {
        // On failure the JSON is not parsed and the callback receives null.
        if (errorCode == 0) {
            val result: AmericanRouletteRaiseResult = Gson().fromJson(json, AmericanRouletteRaiseResult::class.java)
            responseImpl.onMemberRaise(result)
        } else {
            responseImpl.onMemberRaise(null)
        }
    }

    /**
     * 开奖结果回调
     */
    @JvmStatic
    fun onMemberAmericanRouletteResult(errorCode: Int, json: String) {
        if (errorCode == 0) {
            val result: AmericanRouletteGameResult = Gson().fromJson(json, AmericanRouletteGameResult::class.java)
            // Stamped with the device clock at the moment of receipt.
            result.reciveTime = System.currentTimeMillis()
            responseImpl.onMemberResult(result)
        } else {
            responseImpl.onMemberResult(null)
        }
    }

    /**
     * 当前状态回调
     */
    @JvmStatic
    fun onMemberAmericanRouletteState(errorCode: Int, json: String) {
        if (errorCode == 0) {
            val result: AmericanRouletteStateResult = Gson().fromJson(json, AmericanRouletteStateResult::class.java)
            result.reciveTime = System.currentTimeMillis()
            responseImpl.onMemberState(result)
        } else {
            responseImpl.onMemberState(null)
        }
    }

    /**
     * 获取游戏历史榜单
     */
    @JvmStatic
    fun onSelfGetAmericanRouletteResultList(errorCode: Int, json: String) {
        // The success flag and the payload travel together, and the payload is null whenever the
        // flag is false.
        responseImpl.onGetResultList(errorCode == 0, if (errorCode == 0) Gson().fromJson(json, AmericanRouletteGameResultList::class.java) else null)
    }

    /**
     * 获取本人美国轮盘个人信息
     */
    @JvmStatic
    fun onSelfGetAmericanRouletteUserRank(errorCode: Int, json: String) {
        responseImpl.onGetUserRank(errorCode == 0, if (errorCode == 0) Gson().fromJson(json, AmericanRouletteRankList::class.java) else null)
    }

    /**
     * 查询美国轮盘配置
     */
    @JvmStatic
    fun onSelfQueryAmericanRouletteCfg(errorCode: Int, json: String) {
        if (errorCode == 0) {
            responseImpl.onQueryConfig(Gson().fromJson(json, AmericanRouletteConfigResult::class.java))
        } else {
            responseImpl.onQueryConfig(null)
        }
    }

    /**
     * 美国轮盘跟注结果
     */
    @JvmStatic
    fun onSelfRaiseAmericanRoulette(errorCode: Int, json: String) {
        // Same pattern here: for errorCode 3 the callback gets false and null.
        responseImpl.onSelfRaise(errorCode == 0, if (errorCode == 0) Gson().fromJson(json, RaiseAmericanRouletteResult::class.java) else null)
    }

    /**
     * 开启美国轮盘回应
     */
    @JvmStatic
    fun onSelfStartAmericanRoulette(errorCode: Int, json: String) {
        // The json argument is ignored, and only success is reported.
        responseImpl.onStart(errorCode == 0)
    }

    /**
     * 关闭美国轮盘回应
     */
    @JvmStatic
    fun onSelfStopAmericanRoulette(errorCode: Int, json: String) {
        // As with start, only errorCode 0 versus any other value matters here.
        responseImpl.onStop(errorCode == 0)
    }
}
