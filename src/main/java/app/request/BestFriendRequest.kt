/*
 * Builds a parameter map for each best-friend and limit-relation operation and passes it to
 * PpcpBridge.requestWithMap under a fixed request name. None of the senders returns anything, so
 * any result has to come back through the bridge. Every key starts with an underscore, and one key
 * can carry different inputs in different methods: "_type" holds an apply type, a seat effect id
 * or an effect id. The two transaction-key helpers only format strings from a peer id and send no
 * request.
 */
package app.request

import app.bridge.PpcpBridge

object BestFriendRequest {

    /**
     * Sends the query id as "_queryID"; the response is not read here.
     */
    @JvmStatic
    fun getBestFriend(queryId: Int) {
        val parameters = mutableMapOf<String, Any?>()
        parameters["_queryID"] = queryId
        PpcpBridge.requestWithMap("getBestFriend", parameters)
    }

    @JvmStatic
    fun removeBestFriend(peerId: Int) {
        val parameters = mutableMapOf<String, Any>()
        parameters["_peerID"] = peerId
        PpcpBridge.requestWithMap("removeBestFriend", parameters)
    }

    /**
     * Answers a pending application. applyId is a Long, so it goes into the map boxed as a Long.
     * opType is passed through unchecked, so which values are valid is not decided in this method.
     */
    @JvmStatic
    fun dealBestFriend(applyId: Long, peerId: Int, opType: Int) {
        val parameters = mutableMapOf<String, Any?>()
        parameters["_applyID"] = applyId
        parameters["_peerID"] = peerId
        parameters["_opType"] = opType
        PpcpBridge.requestWithMap("dealBestFriend", parameters)
    }

    /**
     * All five values are non-null, so this map is typed Any instead of Any?. applyType goes out
     * under the shared "_type" key.
     */
    @JvmStatic
    fun applyBestFriend(
        userName: String,
        peerID: Int,
        peerName: String,
        applyType: Int,
        productId: Int
    ) {
        val parameters = mutableMapOf<String, Any>()
        parameters["_userName"] = userName
        parameters["_peerID"] = peerID
        parameters["_peerName"] = peerName
        parameters["_type"] = applyType
        parameters["_productID"] = productId
        PpcpBridge.requestWithMap("applyBestFriend", parameters)
    }

    @JvmStatic
    fun setBestFriendSeatTipsType(seatTipsType: Int, peerID: Int) {
        val parameters = mutableMapOf<String, Any>()
        parameters["_peerID"] = peerID
        parameters["_seatTipsType"] = seatTipsType
        PpcpBridge.requestWithMap("setBestFriendSeatTipsType", parameters)
    }

    @JvmStatic
    fun getBestFriendSeatEffect(peerID: Int) {
        val parameters = mutableMapOf<String, Any?>()
        parameters["_peerID"] = peerID
        PpcpBridge.requestWithMap("getBestFriendSeatEffect", parameters)

    }

    /**
     * Formats a per-peer key and sends nothing. For example, peerID 42 gives
     * "transaction_key_getBestFriendSeatEffect_42".
     */
    @JvmStatic
    fun seatEffectTransactionKey(peerID: Int): String {
        return "transaction_key_getBestFriendSeatEffect_$peerID"
    }

    /**
     * Follows the same pattern with "2" after the request name, so the two keys for peer 42 never
     * collide.
     */
    @JvmStatic
    fun seatEffect2TransactionKey(peerID: Int): String {
        return "transaction_key_getBestFriendSeatEffect2_$peerID"
    }

    /**
     * seatEffectId goes out as "_type". limitRelationID uses "_limitRelationID", the same key that
     * removeLimitRelation and setLimitRelationTop use for their seqId.
     */
    @JvmStatic
    fun setBestFriendSeatEffect(peerID: Int, seatEffectId: Int, limitRelationID: Int) {
        val parameters = mutableMapOf<String, Any?>()
        parameters["_peerID"] = peerID
        parameters["_type"] = seatEffectId
        parameters["_limitRelationID"] = limitRelationID
        PpcpBridge.requestWithMap("setBestFriendSeatEffect", parameters)
    }

    /**
     * seqId is sent as "_relationID", and roomID is the only Long in this map.
     */
    @JvmStatic
    fun useBestFriendSeatEffects(
        roomID: Long,
        peerID: Int,
        effectId: Int,
        userIndex: Int,
        seqId: Int
    ) {
        val parameters = mutableMapOf<String, Any?>()
        parameters["_roomID"] = roomID //房间号
        parameters["_peerID"] = peerID //动作目标
        parameters["_type"] = effectId
        parameters["_index"] = userIndex //麦位
        parameters["_relationID"] = seqId
        PpcpBridge.requestWithMap("useBestFriendSeatEffects", parameters)
    }

    /**
     * Sends null instead of an empty map, as every request with no fields in these request objects
     * does.
     */
    @JvmStatic
    fun getLimitRelationBackpack() {
        PpcpBridge.requestWithMap("getLimitRelationBackpack", null)
    }

    @JvmStatic
    fun buyBestFriendSeat(productId: Int) {
        val parameters = mutableMapOf<String, Any?>()
        parameters["_peerID"] = productId
        PpcpBridge.requestWithMap("buyBestFriendSeat", parameters)
    }

    @JvmStatic
    fun bindLimitRelation(relationId: Int, backpackId: Long) {
        val parameters = mutableMapOf<String, Any?>()
        parameters["_userID"] = relationId
        parameters["_backpackID"] = backpackId
        PpcpBridge.requestWithMap("bindLimitRelation", parameters)
    }

    @JvmStatic
    fun removeLimitRelation(peerId: Int, seqId: Int) {
        val parameters = mutableMapOf<String, Any?>()
        parameters["_peerID"] = peerId
        parameters["_limitRelationID"] = seqId
        PpcpBridge.requestWithMap("removeLimitRelation", parameters)
    }

    @JvmStatic
    fun getUserLimitRelation(queryId: Int) {
        val parameters = mutableMapOf<String, Any?>()
        parameters["_queryID"] = queryId
        PpcpBridge.requestWithMap("getUserLimitRelation", parameters)
    }

    @JvmStatic
    fun queryBestFriendBondCard(loginId: Int, peerId: Int) {
        val parameters = mutableMapOf<String, Any?>()
        parameters["_userID"] = loginId
        parameters["_peerID"] = peerId
        PpcpBridge.requestWithMap("queryBestFriendBondCard", parameters)
    }

    @JvmStatic
    fun setBestFriendBondCard(bondCardId: Int, peerId: Int) {
        val parameters = mutableMapOf<String, Any?>()
        parameters["_bondCardID"] = bondCardId
        parameters["_peerID"] = peerId
        PpcpBridge.requestWithMap("setBestFriendBondCard", parameters)
    }

    /**
     * familyId is a Long and goes out as "_relationID". isHidden is sent as an Int flag, not a
     * Boolean.
     */
    @JvmStatic
    fun setBestFriendHidden(familyId: Long, peerId: Int, isHidden: Int) {
        val parameters = mutableMapOf<String, Any?>()
        parameters["_relationID"] = familyId
        parameters["_peerID"] = peerId
        parameters["_isHidden"] = isHidden
        PpcpBridge.requestWithMap("setBestFriendHidden", parameters)
    }

    @JvmStatic
    fun bindBondCard(peerId: Int, appointeeId: Int, appointerId: Int) {
        val parameters = mutableMapOf<String, Any?>()
        parameters["_peerID"] = peerId
        parameters["_bondCardID"] = appointeeId
        parameters["_role"] = appointerId
        PpcpBridge.requestWithMap("bindUserBondCard", parameters)
    }

    /**
     * Sends seqId as an Int. dealResumeLimitRelation takes the value for the same
     * "_limitRelationID" key as a Long, so callers may hold it in either type.
     */
    @JvmStatic
    fun resumeLimitRelation(peerId: Int, seqId: Int) {
        val parameters = mutableMapOf<String, Any?>()
        parameters["_peerID"] = peerId
        parameters["_limitRelationID"] = seqId
        PpcpBridge.requestWithMap("resumeLimitRelation", parameters)
    }

    @JvmStatic
    fun dealResumeLimitRelation(peerId: Int, seqId: Long, acceptOrNot: Int) {
        val parameters = mutableMapOf<String, Any?>()
        parameters["_peerID"] = peerId
        parameters["_limitRelationID"] = seqId
        parameters["_opType"] = acceptOrNot
        PpcpBridge.requestWithMap("dealResumeLimitRelation", parameters)
    }

    /**
     * dealResumeBestFriend below sends an "_opType" answer under the same "_peerID" key.
     */
    @JvmStatic
    fun resumeBestFriend(peerId: Int) {
        val parameters = mutableMapOf<String, Any?>()
        parameters["_peerID"] = peerId
        PpcpBridge.requestWithMap("resumeBestFriend", parameters)
    }

    @JvmStatic
    fun setLimitRelationTop(peerId: Int, seqId: Int) {
        val parameters = mutableMapOf<String, Any?>()
        parameters["_peerID"] = peerId
        parameters["_limitRelationID"] = seqId
        PpcpBridge.requestWithMap("setLimitRelationTop", parameters)
    }

    @JvmStatic
    fun dealResumeBestFriend(peerId: Int, acceptOrNot: Int) {
        val parameters = mutableMapOf<String, Any?>()
        parameters["_peerID"] = peerId
        parameters["_opType"] = acceptOrNot
        PpcpBridge.requestWithMap("dealResumeBestFriend", parameters)
    }
}
