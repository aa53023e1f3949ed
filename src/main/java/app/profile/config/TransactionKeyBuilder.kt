package app.profile.config

/**
 * Keys of the intimate-relation transactions: a screen waits under a key while the server request
 * is out, and the server's answer ends the transaction under the same key. Request and answer
 * sides reach each key under their own names, so each pair of names below builds one key.
 */
object TransactionKeyBuilder {

    private fun key(vararg parts: Any): String = parts.joinToString("_")

    // ---------------------------------------------------------------- queries of one user

    /** The limited relations of a user (request side). */
    @JvmStatic
    fun limitRelationKey(userId: Int): String = key("limit_relation_query", userId)

    @JvmStatic
    fun relationListKey(userId: Int): String = limitRelationKey(userId)

    /** The same key, on the answer side, from the queried user id. */
    @JvmStatic
    fun limitRelationQueryKey(queryId: Int): String = limitRelationKey(queryId)

    /** The best friends of a user. */
    @JvmStatic
    fun bestFriendKey(userId: Int): String = key("best_friend_query", userId)

    @JvmStatic
    fun bestFriendQueryKey(queryId: Int): String = bestFriendKey(queryId)

    /** The couple of a user. */
    @JvmStatic
    fun coupleKey(userId: Int): String = key("couple_query", userId)

    @JvmStatic
    fun queryCoupleKey(userId: Int): String = coupleKey(userId)

    @JvmStatic
    fun buildTransactionKey(userId: Int): String = coupleKey(userId)

    @JvmStatic
    fun buildQueryCoupleKey(userId: Int): String = coupleKey(userId)

    // ---------------------------------------------------------------- seats and backpack

    @JvmStatic
    fun buySeatKey(): String = "best_friend_buy_seat"

    /** The limited-relation cards in the backpack. */
    @JvmStatic
    fun limitBackpackKey(): String = "limit_relation_backpack"

    @JvmStatic
    fun generateReqKey(): String = limitBackpackKey()

    @JvmStatic
    fun limitRelationBackpackKey(): String = limitBackpackKey()

    /** Binding a limited relation from a backpack card. */
    @JvmStatic
    fun limitRelationKey(): String = "limit_relation_bind"

    // ---------------------------------------------------------------- best friends

    @JvmStatic
    fun removeBestFriendKey(peerId: Int): String = key("best_friend_remove", peerId)

    @JvmStatic
    fun relationRemoveKey(peerId: Int): String = removeBestFriendKey(peerId)

    @JvmStatic
    fun hideBestFriendKey(peerId: Int, relationId: Int): String = key("best_friend_hide", peerId, relationId)

    @JvmStatic
    fun relationEndKey(peerId: Int, relationId: Int): String = hideBestFriendKey(peerId, relationId)

    @JvmStatic
    fun transactionKey(peerId: Int): String = key("best_friend_resume", peerId)

    @JvmStatic
    fun resumeBestFriendKey(peerId: Int): String = transactionKey(peerId)

    @JvmStatic
    fun relationCancelKey(peerId: Long, type: Int): String = key("relation_cancel", peerId, type)

    // ---------------------------------------------------------------- limited relations

    @JvmStatic
    fun removeRelationKey(peerId: Int, relationId: Int): String = key("limit_relation_release", peerId, relationId)

    @JvmStatic
    fun limitRelationReleaseKey(peerId: Int, relationId: Int): String = removeRelationKey(peerId, relationId)

    @JvmStatic
    fun restoreRelationKey(peerId: Int, relationId: Int): String = key("limit_relation_resume", peerId, relationId)

    @JvmStatic
    fun resumeLimitRelationKey(peerId: Int, relationId: Int): String = restoreRelationKey(peerId, relationId)

    @JvmStatic
    fun setTopRelationKey(peerId: Int, relationId: Int): String = key("limit_relation_update", peerId, relationId)

    @JvmStatic
    fun limitRelationUpdateKey(peerId: Int, relationId: Long): String = key("limit_relation_update", peerId, relationId)

    // ---------------------------------------------------------------- invitations and bond cards

    /** An invitation to a user, answered when the peer accepts; a bond card query shares it. */
    @JvmStatic
    fun buildKey(userId: Int): String = key("best_friend_peer", userId)

    @JvmStatic
    fun bondAcceptKey(peerId: Int): String = buildKey(peerId)

    @JvmStatic
    fun peerBondCardListKey(peerId: Int): String = buildKey(peerId)

    /** The bond card between the signed-in user and a peer, as the room asks for it. */
    @JvmStatic
    fun bondCardTransactionKey(peerId: Int): String = key("bond_card_peer", peerId)

    @JvmStatic
    fun peerBondCardKey(peerId: Int): String = bondCardTransactionKey(peerId)

    @JvmStatic
    fun bondCardKey(): String = "bond_card_bind"

    @JvmStatic
    fun setBondCardKey(): String = "bond_card_set"
}
