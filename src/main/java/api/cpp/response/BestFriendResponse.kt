/*
 * Receives callbacks that each carry a numeric code and a JSON string, decodes the JSON, and
 * passes the values on, returning nothing to the caller. Most methods send the decoded values to
 * one shared IntimateResponseHandler. A few instead build an HttpResult whose success flag is code
 * == 0 and end a pending TransactionManager transaction under a key from TransactionKeyBuilder.
 * Payloads are decoded either whole by Gson into model classes or key by key with JSONObject opt
 * getters, which give 0 for missing keys. Parse failures are either caught and printed or left to
 * runQuietly.
 */
package api.cpp.response

import api.web.HttpResult
import cn.velmeria.common.support.transmgr.TransactionManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.utils.runQuietly
import com.google.gson.reflect.TypeToken
import app.apiurl.GsonUtils
import org.json.JSONException
import org.json.JSONObject
import profile.intimate.IntimateResponseHandler
import profile.model.BestFriendBondCardBean
import profile.model.BestFriendResult
import profile.model.BestFriendSeatEffectBean
import profile.model.BondCardBindNotify
import profile.model.BuyBestFriendSeatResult
import profile.model.LimitRelationBackpackBean
import profile.model.LimitRelationResult
import profile.model.MemberUseBestBean
import profile.model.ResumeBestFriendResult
import profile.model.ResumeLimitRelationResult
import app.profile.config.TransactionKeyBuilder

object BestFriendResponse {
    /**
     * One handler instance, created with the object, receives every decoded callback, so any state
     * it keeps is shared across all methods here.
     */
    private val responseImpl = IntimateResponseHandler()

    /**
     * Gson maps the whole payload onto BestFriendResult. Because the catch takes any Exception,
     * not just JSONException, a failed parse or a throwing handler is only printed and the handler
     * call is skipped.
     */
    @JvmStatic
    fun onGetBestFriend(code: Int, json: String) {
        try {
            val bestFriendResult = GsonUtils.getGson().fromJson(json, BestFriendResult::class.java)
            responseImpl.onBestFriendQueried(code, bestFriendResult)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun onApplyBestFriend(code: Int, json: String) {
        try {
            // The constructor throws JSONException on malformed text, which skips the handler.
            // Missing keys don't throw: optLong and optInt yield 0. For example, {"_peerID":7}
            // forwards applyId 0, productId 0, titleId 0, peerId 7 and isNeedSeat 0.
            val jsonObject = JSONObject(json)
            val applyId = jsonObject.optLong("_applyID")
            val productId = jsonObject.optInt("_productID")
            val titleId = jsonObject.optInt("_titleID")
            val peerId = jsonObject.optInt("_peerID")
            // The "_type" value is forwarded as a raw int, so the handler decides how nonzero
            // values are read.
            val isNeedSeat = jsonObject.optInt("_type")
            responseImpl.onBondAccepted(code, applyId, productId, titleId, peerId, isNeedSeat)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun onRemoveBestFriend(code: Int, json: String) {
        try {
            // Only "_peerID" is used. A missing key forwards peer 0 together with the unchanged
            // code.
            val peerId = JSONObject(json).optInt("_peerID")
            responseImpl.onRelationRemoved(code, peerId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun onNotifyDealBestFriendApply(code: Int, json: String) {
        try {
            val jsonObject = JSONObject(json)
            val applyId = jsonObject.optLong("_applyID")
            val peerId = jsonObject.optInt("_peerID")
            val isNeedSeat = jsonObject.optInt("_type")
            // "_opType" feeds dealType here, while the same key feeds status, enabled or opType in
            // other methods, so its meaning depends on the callback.
            val dealType = jsonObject.optInt("_opType")
            responseImpl.showInviteReply(code, applyId, peerId, isNeedSeat, dealType)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun onDealBestFriend(code: Int, json: String) {
        try {
            val jsonObject = JSONObject(json)
            val applyId = jsonObject.optLong("_applyID")
            val peerId = jsonObject.optInt("_peerID")
            val dealType = jsonObject.optInt("_opType")
            responseImpl.onInviteResponse(code, applyId, peerId, dealType)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun onNotifyBestFriendValueChange(code: Int, json: String) {
        try {
            val jsonObject = JSONObject(json)
            val userId = jsonObject.optInt("_userID")
            val peerId = jsonObject.optInt("_peerID")
            // Arguments are positional, and the local names differ from the keys read. productId
            // carries "_relationType", titleId "_friendType", seatId "_titleID", distance
            // "_currentExp" and level "_reason". Follow the keys when changing showRelationUpTips.
            val productId = jsonObject.optInt("_relationType")
            val titleId = jsonObject.optInt("_friendType")
            val seatId = jsonObject.optInt("_titleID")
            val distance = jsonObject.optInt("_currentExp")
            val level = jsonObject.optInt("_reason")
            responseImpl.showRelationUpTips(code, userId, peerId, productId, titleId, seatId, distance, level)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun onRemoveLimitRelation(code: Int, json: String) {
        // Unlike the try blocks above, this body has no local catch. It runs inside runQuietly, so
        // what happens on a parse failure is decided by that helper.
        runQuietly {
            val limitRelationResult = GsonUtils.getGson().fromJson(json, ResumeLimitRelationResult::class.java)
            responseImpl.onResumeLimitRelation(code, limitRelationResult)
        }
    }

    @JvmStatic
    fun onNotifyDealLimitRelationApply(code: Int, json: String) {
        runQuietly {
            val jsonObject = JSONObject(json)
            val peerId = jsonObject.optInt("_peerID")
            val recordId = jsonObject.optLong("_limitRelationID")
            val relationType = jsonObject.optInt("_opType")
            responseImpl.showLimitResumeReply(code, peerId, recordId, relationType)
        }
    }

    @JvmStatic
    fun onResumeLimitRelation(code: Int, json: String) {
        runQuietly {
            // This uses the same result type as onRemoveLimitRelation but a different handler
            // method, onLimitRelationRelease rather than onResumeLimitRelation, so keep the two
            // pairings distinct.
            val limitRelationResult = GsonUtils.getGson().fromJson(json, ResumeLimitRelationResult::class.java)
            responseImpl.onLimitRelationRelease(code, limitRelationResult)
        }
    }

    @JvmStatic
    fun onDealResumeLimitRelation(code: Int, json: String) {
        runQuietly {
            val jsonObject = JSONObject(json)
            val peerId = jsonObject.optInt("_peerID")
            val limitRelationId = jsonObject.optLong("_limitRelationID")
            val opType = jsonObject.optInt("_opType")
            responseImpl.onLimitRelationUpdate(code, peerId, limitRelationId, opType)
        }
    }

    @JvmStatic
    fun onNotifyLimitRelationChg(code: Int, json: String) {
        runQuietly {
            val jsonObject = JSONObject(json)
            val userId = jsonObject.optInt("_userID")
            val peerId = jsonObject.optInt("_peerID")
            val opType = jsonObject.optInt("_opType")
            // "_limitRelationID" is read with optInt here and forwarded as buffId, while the other
            // limit-relation callbacks read the same key with optLong. "_duration" also arrives as
            // an Int.
            val buffId = jsonObject.optInt("_limitRelationID")
            val noticeType = jsonObject.optInt("_type")
            val invalidTime = jsonObject.optInt("_duration")
            responseImpl.onRelationUpgraded(code, userId, peerId, opType, buffId, noticeType, invalidTime)
        }
    }

    @JvmStatic
    fun onResumeBestFriend(code: Int, json: String) {
        try {
            val bestFriendResult = GsonUtils.getGson().fromJson(json, ResumeBestFriendResult::class.java)
            responseImpl.onResumeBestFriend(code, bestFriendResult)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun onDealResumeBestFriend(code: Int, json: String) {
        try {
            val jsonObject = JSONObject(json)
            val peerId = jsonObject.optInt("_peerID")
            // The handler receives only the peer and the "_opType" value as status. Any other
            // fields in the payload are ignored.
            val status = jsonObject.optInt("_opType")
            responseImpl.onBestFriendStatusChanged(code, peerId, status)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun onUseBestFriendSeatEffects(code: Int, json: String) {
        try {
            val peerId = JSONObject(json).optInt("_peerID")
            // Only "_peerID" is read from this payload and forwarded with the code.
            responseImpl.onIgnoredEvent(code, peerId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun onMemberUseBestFriendSeatEffects(code: Int, json: String) {
        try {
            // The whole payload goes to MemberUseBestBean. As in the other Gson methods, the broad
            // catch also covers runtime parse errors that a JSONException catch would miss.
            val useBestBean = GsonUtils.getGson().fromJson(json, MemberUseBestBean::class.java)
            responseImpl.onMemberUseBestResult(code, useBestBean)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun onNotifyBestFriendChg(code: Int, json: String) {
        try {
            val jsonObject = JSONObject(json)
            val userId = jsonObject.optInt("_userID")
            val peerId = jsonObject.optInt("_peerID")
            // "_opType" becomes the enabled argument and "_currentExp" becomes level. The handler
            // receives these ints unchanged, with 0 for any missing key.
            val enabled = jsonObject.optInt("_opType")
            val relationType = jsonObject.optInt("_type")
            val seatId = jsonObject.optInt("_titleID")
            val level = jsonObject.optInt("_currentExp")
            responseImpl.onIntimateRefresh(code, userId, peerId, enabled, relationType, seatId, level)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun onBuyBestFriendSeat(code: Int, json: String) {
        try {
            val buySeatResult = GsonUtils.getGson().fromJson(json, BuyBestFriendSeatResult::class.java)
            responseImpl.onBuySeatResult(code, buySeatResult)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun onSetBestFriendHidden(code: Int, json: String) {
        runQuietly {
            val jsonObject = JSONObject(json)
            // "_relationID" is read into applyId and "_isHidden" into opType, in the order
            // onRelationCancelled expects.
            val applyId = jsonObject.optLong("_relationID")
            val peerId = jsonObject.optInt("_peerID")
            val opType = jsonObject.optInt("_isHidden")
            responseImpl.onRelationCancelled(code, applyId, peerId, opType)
        }
    }

    @JvmStatic
    fun onBindLimitRelation(code: Int, json: String) {
        runQuietly {
            // Success depends only on code == 0 and the payload is never read. For example, code 0
            // ends the limitRelationKey transaction with HttpResult(true), and code 4 ends it with
            // HttpResult(false).
            val isSuccess = code == 0
            TransactionManager.endTransaction(TransactionKeyBuilder.limitRelationKey(), HttpResult(isSuccess))
        }
    }

    @JvmStatic
    fun onGetLimitRelationBackpack(code: Int, json: String) {
        runQuietly {
            // optJSONArray returns null when "_list" is missing or isn't an array, and that null
            // case leaves result.obj unset.
            val list = JSONObject(json).optJSONArray("_list")
            val isSuccess = code == 0
            val transactionKey = TransactionKeyBuilder.limitRelationBackpackKey()
            val result = HttpResult(isSuccess)
            if (list != null) {
                // An anonymous TypeToken subclass keeps the List element type at runtime, so Gson
                // builds LimitRelationBackpackBean objects rather than untyped maps.
                val backpackBeanType = object : TypeToken<List<LimitRelationBackpackBean>>() {
                }.type
                val backpackBeans = GsonUtils.getGson().fromJson<List<LimitRelationBackpackBean>>(list.toString(), backpackBeanType)
                result.obj = backpackBeans
            }
            // The transaction ends whether or not "_list" was present, as long as the outer JSON
            // parsed. Its success flag still comes only from the code.
            TransactionManager.endTransaction(transactionKey, result)
        }
    }

    @JvmStatic
    fun onGetUserLimitRelation(code: Int, json: String) {
        try {
            val limitRelationResult = GsonUtils.getGson().fromJson(json, LimitRelationResult::class.java)
            responseImpl.onLimitRelationQueried(code, limitRelationResult)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun onSetLimitRelationTop(code: Int, json: String) {
        runQuietly {
            val jsonObject = JSONObject(json)
            val peerId = jsonObject.optInt("_peerID")
            // The relation id is read with optInt and passed with the peer to
            // endRelationTransaction, which takes the place of a direct TransactionManager call
            // here.
            val relationId = jsonObject.optInt("_limitRelationID")
            responseImpl.endRelationTransaction(code, peerId, relationId)
        }
    }

    @JvmStatic
    fun onNotifyLimitRelationApply(code: Int, json: String) {
        runQuietly {
            val jsonObject = JSONObject(json)
            val peerId = jsonObject.optInt("_peerID")
            val limitRelationId = jsonObject.optLong("_limitRelationID")
            // The "_limitRelationID" is read as a long and passed with the peer. Missing keys
            // reach onLimitRelationStarted as 0.
            responseImpl.onLimitRelationStarted(code, peerId, limitRelationId)
        }
    }

    @JvmStatic
    fun onGetBestFriendSeatEffect(code: Int, json: String) {
        runQuietly {
            val bestFriendSeatEffectBean = GsonUtils.getGson().fromJson(json, BestFriendSeatEffectBean::class.java)
            // Parsing runs on the calling thread before the handler call is given to
            // Dispatcher.runOnUiThread. If Gson throws, nothing is posted.
            Dispatcher.runOnUiThread({
                responseImpl.onBestFriendEffectUsed(code, bestFriendSeatEffectBean)
            })
        }
    }

    @JvmStatic
    fun onSetBestFriendSeatEffect(code: Int, json: String) {
        runQuietly {
            val bestFriendSeatEffectBean = GsonUtils.getGson().fromJson(json, BestFriendSeatEffectBean::class.java)
            // This is the same decoding and dispatch as onGetBestFriendSeatEffect, but it reaches
            // onSeatEffectApplied instead of onBestFriendEffectUsed.
            Dispatcher.runOnUiThread({
                responseImpl.onSeatEffectApplied(code, bestFriendSeatEffectBean)
            })
        }
    }

    @JvmStatic
    fun onBindUserBondCard(code: Int, json: String) {
        runQuietly {
            val isSuccess = code == 0
            val transactionKey = TransactionKeyBuilder.bondCardKey()
            val result = HttpResult(isSuccess)
            // The code is copied into code, errorCode and obj. For example, code 3 gives
            // HttpResult(false) with all three set to 3, so a waiter can read the raw code from
            // any of them.
            result.code = code
            result.errorCode = code
            result.obj = code
            TransactionManager.endTransaction(transactionKey, result)
        }
    }

    @JvmStatic
    fun onBondCardBindNotify(code: Int, json: String) {
        runQuietly {
            val jsonObject = JSONObject(json)
            // The local names are crossed against the keys. peerId comes from "_giverID" and
            // userId from "_peerID", and both go to BondCardBindNotify in that constructor order.
            val peerId = jsonObject.optInt("_giverID")
            val userId = jsonObject.optInt("_peerID")
            val cardId = jsonObject.optInt("_bondCardID")
            val firstCount = jsonObject.optInt("_firstBindCnt")
            val repetitionCount = jsonObject.optInt("_repeatBindCnt")
            val roleAUserId = jsonObject.optInt("_roleAUserID")
            // Both timestamps are read with optLong and passed into BondCardBindNotify as longs.
            // They become 0 when the keys are missing.
            val linkEndDuration = jsonObject.optLong("_seatLinkEndDT")
            val bindDuration = jsonObject.optLong("_bindDT")
            val bindCardInfo = BondCardBindNotify(peerId, userId, cardId, firstCount, repetitionCount, roleAUserId, linkEndDuration, bindDuration)
            responseImpl.onBondCardBind(code, bindCardInfo)
        }
    }

    @JvmStatic
    fun onQueryBestFriendBondCard(code: Int, json: String) {
        runQuietly {
            val jsonObject = JSONObject(json)
            val list = jsonObject.optJSONArray("_list")
            // A missing "_peerID" gives 0, so both transactions below would be ended under the
            // keys built for peer 0.
            val peerId = jsonObject.optInt("_peerID")
            val isSuccess = code == 0
            val result = HttpResult(isSuccess)
            if (list != null) {
                val cardListType = object : TypeToken<List<BestFriendBondCardBean>>() {
                }.type
                // The card array is re-serialized with toString and parsed by Gson through the
                // TypeToken. An empty "_list" yields an empty list rather than leaving obj unset.
                val cardList = GsonUtils.getGson().fromJson<List<BestFriendBondCardBean>>(list.toString(), cardListType)
                result.obj = cardList
            }
            // The same result completes both the peer card and the peer card list transactions.
            TransactionManager.endTransaction(TransactionKeyBuilder.peerBondCardKey(peerId), result)
            TransactionManager.endTransaction(TransactionKeyBuilder.peerBondCardListKey(peerId), result)
        }
    }

    @JvmStatic
    fun onSetBestFriendBondCard(code: Int, json: String) {
        runQuietly {
            val isSuccess = code == 0
            // This mirrors onBindUserBondCard except for the setBondCardKey transaction key.
            // Success, code, errorCode and obj are all derived only from the callback code.
            val transactionKey = TransactionKeyBuilder.setBondCardKey()
            val result = HttpResult(isSuccess)
            result.code = code
            result.errorCode = code
            result.obj = code
            TransactionManager.endTransaction(transactionKey, result)
        }
    }
}
