package app.request

import app.analytics.VersionUtils
import app.apiurl.GsonUtils
import app.bridge.PpcpBridge
import couple.cphouse.SafeRunner
import org.json.JSONArray
import org.json.JSONObject
import solnero.models.SolneRoEndReason
import solnero.models.SolneRoRound

/**
 * Family request helpers.
 */
object FamilyRequest {

    /**
     * Opens one family box.
     * Request name: openFamilyBox
     */
    fun openFamilyBox(weekCombatPoints: Int, userName: String, familyId: Int) {
        // linkedMapOf keeps insertion order, so the keys reach the bridge in the order listed; the
        // same holds for every linkedMapOf below. This function has no @JvmStatic, so Java callers
        // reach it through FamilyRequest.INSTANCE.
        val params = linkedMapOf<String, Any?>(
            "_weekCombatPoints" to weekCombatPoints,
            "_userName" to userName,
            "_familyID" to familyId
        )
        PpcpBridge.requestWithMap("openFamilyBox", params)
    }

    /**
     * Opens one family honor box.
     * Request name: openFamilyHonorBox
     */
    @JvmStatic
    fun openFamilyHonorBox(familyId: Int, userName: String) {
        val params = linkedMapOf<String, Any?>(
            "_familyID" to familyId,
            "_userName" to userName
        )
        PpcpBridge.requestWithMap("openFamilyHonorBox", params)
    }

    /**
     * Queries current apply-family state.
     * Request name: queryApplyFamilyState
     */
    @JvmStatic
    fun queryApplyFamilyState() {
        // Passing null instead of a map sends the request with no parameters.
        PpcpBridge.requestWithMap("queryApplyFamilyState", null)
    }

    /**
     * Queries battleable family list.
     * Request name: queryBattleableFamilyList
     */
    @JvmStatic
    fun queryBattleableFamilyList(familyId: Int, lastSeq: Long) {
        // _lastSeq is a boxed Long next to an Int _familyID; queryFamilyBattleRecordList sends the
        // same pair.
        val params = linkedMapOf<String, Any>(
            "_familyID" to familyId,
            "_lastSeq" to lastSeq
        )
        PpcpBridge.requestWithMap("queryBattleableFamilyList", params)
    }

    /**
     * Queries family battle phase.
     * Request name: queryFamilyBattlePhase
     */
    @JvmStatic
    fun queryFamilyBattlePhase(familyId: Int) {
        val params = linkedMapOf<String, Any>(
            "_familyID" to familyId
        )
        PpcpBridge.requestWithMap("queryFamilyBattlePhase", params)
    }

    /**
     * Queries family battle record list.
     * Request name: queryFamilyBattleRecordList
     */
    @JvmStatic
    fun queryFamilyBattleRecordList(familyId: Int, lastSeq: Long) {
        val params = linkedMapOf<String, Any>(
            "_familyID" to familyId,
            "_lastSeq" to lastSeq
        )
        PpcpBridge.requestWithMap("queryFamilyBattleRecordList", params)
    }

    /**
     * Queries family battle room.
     * Request name: queryFamilyBattleRoom
     */
    @JvmStatic
    fun queryFamilyBattleRoom(familyId: Int) {
        val params = linkedMapOf<String, Any>(
            "_familyID" to familyId
        )
        PpcpBridge.requestWithMap("queryFamilyBattleRoom", params)
    }

    /**
     * Queries family honor box.
     * Request name: queryFamilyHonorBox
     */
    @JvmStatic
    fun queryFamilyHonorBox(familyId: Int) {
        val params = linkedMapOf<String, Any>(
            "_familyID" to familyId
        )
        PpcpBridge.requestWithMap("queryFamilyHonorBox", params)
    }

    /**
     * Queries family honor wall.
     * Request name: queryFamilyHonorWall
     */
    @JvmStatic
    fun queryFamilyHonorWall(familyId: Int) {
        val params = linkedMapOf<String, Any>(
            "_familyID" to familyId
        )
        PpcpBridge.requestWithMap("queryFamilyHonorWall", params)
    }

    /**
     * Queries received family-battle apply list.
     * Request name: queryRecvApplyFamilyBattleList
     */
    @JvmStatic
    fun queryRecvApplyFamilyBattleList(familyId: Int) {
        val params = linkedMapOf<String, Any>(
            "_familyID" to familyId
        )
        PpcpBridge.requestWithMap("queryRecvApplyFamilyBattleList", params)
    }

    /**
     * Searches battleable family list.
     * Request name: searchBattleableFamilyList
     */
    @JvmStatic
    fun searchBattleableFamilyList(familyId: Int, keywords: String) {
        // The keywords argument goes out under the key _searchName.
        val params = linkedMapOf<String, Any>(
            "_familyID" to familyId,
            "_searchName" to keywords
        )
        PpcpBridge.requestWithMap("searchBattleableFamilyList", params)
    }

    /**
     * Sets one family-member role.
     * Request name: setFamilyMemberRole
     */
    @JvmStatic
    fun setFamilyMemberRole(familyId: Int, memberId: Int, role: Int) {
        val params = linkedMapOf<String, Any>(
            "_familyID" to familyId,
            "_memberID" to memberId,
            "_role" to role
        )
        PpcpBridge.requestWithMap("setFamilyMemberRole", params)
    }

    /**
     * Starts family-battle whack-mole.
     * Request name: startFamilyBattleSolneRo
     */
    @JvmStatic
    fun startFamilyBattleSolneRo(familyId: Int) {
        // mapOf gives a read-only map, and this request carries only _familyID.
        PpcpBridge.requestWithMap(
            "startFamilyBattleSolneRo",
            mapOf(
                "_familyID" to familyId
            )
        )
    }

    /**
     * Applies to join one family.
     * Request name: applyFamily
     */
    @JvmStatic
    fun applyFamily(familyId: Int) {
        val params = linkedMapOf<String, Any>(
            "_familyID" to familyId
        )
        PpcpBridge.requestWithMap("applyFamily", params)
    }

    /**
     * Applies one family battle with another family.
     * Request name: applyFamilyBattle
     */
    @JvmStatic
    fun applyFamilyBattle(familyId: Int, peerFamilyId: Int) {
        val params = linkedMapOf<String, Any>(
            "_familyID" to familyId,
            "_peerFamilyID" to peerFamilyId
        )
        PpcpBridge.requestWithMap("applyFamilyBattle", params)
    }

    /**
     * Checks current family level.
     * Request name: checkFamilyLevel
     */
    @JvmStatic
    fun checkFamilyLevel(familyId: Int) {
        val params = linkedMapOf<String, Any>(
            "_familyID" to familyId
        )
        PpcpBridge.requestWithMap("checkFamilyLevel", params)
    }

    /**
     * Changes family master to another member.
     * Request name: chgFamilyMaster
     */
    @JvmStatic
    fun chgFamilyMaster(userName: String, familyId: Int, memberId: Int, memberName: String) {
        val params = linkedMapOf<String, Any>(
            "_userName" to userName,
            "_familyID" to familyId,
            "_memberID" to memberId,
            "_memberName" to memberName
        )
        PpcpBridge.requestWithMap("chgFamilyMaster", params)
    }

    /**
     * Creates one family.
     * Request name: createFamily
     */
    @JvmStatic
    fun createFamily(
        familyName: String,
        familyAvatar: String,
        familyNotice: String,
        familyBackground: String
    ) {
        // The map is typed Any? though every argument is non-null. No _familyID is sent with this
        // request.
        val params = linkedMapOf<String, Any?>(
            "_familyName" to familyName,
            "_familyAvatar" to familyAvatar,
            "_familyNotice" to familyNotice,
            "_familyBackground" to familyBackground
        )
        PpcpBridge.requestWithMap("createFamily", params)
    }

    /**
     * Accepts or rejects one family apply.
     * Request name: dealFamilyApply
     */
    @JvmStatic
    fun dealFamilyApply(familyId: Int, userName: String, peerId: Int, peerName: String, opType: Byte) {
        // opType is a Byte here, so the map holds a boxed Byte. dealFamilyInvite and
        // dealFamilyBattleApply pass their opType as an Int.
        val params = linkedMapOf<String, Any?>(
            "_familyID" to familyId,
            "_userName" to userName,
            "_peerID" to peerId,
            "_peerName" to peerName,
            "_opType" to opType
        )
        PpcpBridge.requestWithMap("dealFamilyApply", params)
    }

    /**
     * Accepts or rejects one received family-battle apply.
     * Request name: dealFamilyBattleApply
     */
    @JvmStatic
    fun dealFamilyBattleApply(familyId: Int, peerFamilyId: Int, opType: Int) {
        val params = linkedMapOf<String, Any>(
            "_familyID" to familyId,
            "_peerFamilyID" to peerFamilyId,
            "_opType" to opType
        )
        PpcpBridge.requestWithMap("dealFamilyBattleApply", params)
    }

    /**
     * Accepts or rejects one family invite.
     * Request name: dealFamilyInvite
     */
    @JvmStatic
    fun dealFamilyInvite(familyId: Int, userName: String, peerId: Int, peerName: String, opType: Int) {
        val params = linkedMapOf<String, Any?>(
            "_familyID" to familyId,
            "_userName" to userName,
            "_peerID" to peerId,
            "_peerName" to peerName,
            "_opType" to opType
        )
        PpcpBridge.requestWithMap("dealFamilyInvite", params)
    }

    /**
     * Dismisses current family.
     * Request name: dismissFamily
     */
    @JvmStatic
    fun dismissFamily(familyId: Int, userName: String) {
        val params = linkedMapOf<String, Any?>(
            "_familyID" to familyId,
            "_userName" to userName
        )
        PpcpBridge.requestWithMap("dismissFamily", params)
    }

    /**
     * Ends family whack-mole.
     * Request name: endFamilyBattleSolneRo
     */
    @JvmStatic
    fun endFamilyBattleSolneRo(familyId: Int, gameId: Long, reason: SolneRoEndReason, rounds: MutableList<SolneRoRound>) {
        val roundsJsonArray = JSONArray()
        // Serialization runs inside SafeRunner.runQuietly, but the array is created outside it.
        // Rounds are put one at a time, so if the block stops partway the array keeps only the
        // rounds added before that point. If runQuietly then returns normally, the request below
        // is still sent with that partial or empty array.
        SafeRunner.runQuietly(this) {
            toJsonRounds(rounds, roundsJsonArray)
        }
        val params = mutableMapOf(
            "_familyID" to familyId,
            "_gameID" to gameId,
            "_rounds" to roundsJsonArray
        )
        // A Normal end sends no _reason key at all, and any other reason adds its field value.
        // mutableMapOf keeps insertion order, so _reason, when present, comes after _rounds.
        if (reason != SolneRoEndReason.Normal) {
            params["_reason"] = reason.field
        }
        PpcpBridge.requestWithMap("endFamilyBattleSolneRo", params)
    }

    private fun toJsonRounds(rounds: List<SolneRoRound>, roundsJsonArray: JSONArray) {
        for (r in rounds) {
            // Each round becomes Gson JSON text and is parsed back, so it enters the array as a
            // nested object rather than a quoted string. The JSONObject constructor throws
            // JSONException if the text is not a JSON object. An empty rounds list leaves the
            // array empty.
            val round = JSONObject(GsonUtils.instance.gson.toJson(r))
            roundsJsonArray.put(round)
        }
    }

    /**
     * Exits current family.
     * Request name: exitFamily
     */
    @JvmStatic
    fun exitFamily(familyId: Int, userName: String) {
        val params = linkedMapOf<String, Any?>(
            "_familyID" to familyId,
            "_userName" to userName
        )
        PpcpBridge.requestWithMap("exitFamily", params)
    }

    /**
     * Queries family apply list.
     * Request name: getFamilyApplyList
     */
    @JvmStatic
    fun getFamilyApplyList(familyId: Int, lastApplyId: Long) {
        val params = linkedMapOf<String, Any>(
            "_familyID" to familyId,
            "_lastApplyID" to lastApplyId
        )
        PpcpBridge.requestWithMap("getFamilyApplyList", params)
    }

    /**
     * Queries family box open record.
     * Request name: getFamilyBoxOpenRecord
     */
    @JvmStatic
    fun getFamilyBoxOpenRecord(familyId: Int) {
        val params = linkedMapOf<String, Any>(
            "_familyID" to familyId
        )
        PpcpBridge.requestWithMap("getFamilyBoxOpenRecord", params)
    }

    /**
     * Queries family combat-point rank.
     * Request name: getFamilyCombatPointRank
     */
    @JvmStatic
    fun getFamilyCombatPointRank(listType: Int, lastFamilyId: Long) {
        // lastFamilyId is a Long, so _lastFamilyID carries a boxed Long, while _familyID elsewhere
        // in this object is always an Int.
        val params = linkedMapOf<String, Any>(
            "_listType" to listType,
            "_lastFamilyID" to lastFamilyId
        )
        PpcpBridge.requestWithMap("getFamilyCombatPointRank", params)
    }

    /**
     * Queries one family's detailed info.
     * Request name: getFamilyDetailInfo
     */
    @JvmStatic
    fun getFamilyDetailInfo(familyId: Int) {
        val params = linkedMapOf<String, Any>(
            "_familyID" to familyId
        )
        PpcpBridge.requestWithMap("getFamilyDetailInfo", params)
    }

    /**
     * Queries family member room.
     * Request name: getFamilyMemberRoom
     */
    @JvmStatic
    fun getFamilyMemberRoom(familyId: Int) {
        val params = linkedMapOf<String, Any>(
            "_familyID" to familyId
        )
        PpcpBridge.requestWithMap("getFamilyMemberRoom", params)
    }

    /**
     * Gets family-task reward.
     * Request name: getFamilyTaskReward
     */
    @JvmStatic
    fun getFamilyTaskReward(familyId: Int, taskId: Int) {
        val params = linkedMapOf<String, Any>(
            "_familyID" to familyId,
            "_taskID" to taskId
        )
        PpcpBridge.requestWithMap("getFamilyTaskReward", params)
    }

    /**
     * Gets my family box-open list.
     * Request name: getMyFamilyBoxOpenList
     */
    @JvmStatic
    fun getMyFamilyBoxOpenList(familyId: Int) {
        val params = linkedMapOf<String, Any>(
            "_familyID" to familyId
        )
        PpcpBridge.requestWithMap("getMyFamilyBoxOpenList", params)
    }

    /**
     * Gets my family member list.
     * Request name: getMyFamilyMemberList
     */
    @JvmStatic
    fun getMyFamilyMemberList(familyId: Int, listType: Int) {
        val params = linkedMapOf<String, Any>(
            "_familyID" to familyId,
            "_listType" to listType
        )
        PpcpBridge.requestWithMap("getMyFamilyMemberList", params)
    }

    /**
     * Gets my family task list.
     * Request name: getMyFamilyTaskList
     */
    @JvmStatic
    fun getMyFamilyTaskList(familyId: Int) {
        // The client version is read from VersionUtils on every call.
        val params = linkedMapOf<String, Any>(
            "_familyID" to familyId,
            "_clientVersion" to VersionUtils.getVersionMinor()
        )
        PpcpBridge.requestWithMap("getMyFamilyTaskList", params)
    }

    /**
     * Queries one user's family info.
     * Request name: getUserFamilyInfo
     */
    @JvmStatic
    fun getUserFamilyInfo(peerId: Int) {
        val params = linkedMapOf<String, Any>(
            "_peerID" to peerId
        )
        PpcpBridge.requestWithMap("getUserFamilyInfo", params)
    }

    /**
     * Invites one user to family.
     * Request name: inviteFamily
     */
    @JvmStatic
    fun inviteFamily(familyId: Int, peerId: Int) {
        val params = linkedMapOf<String, Any>(
            "_familyID" to familyId,
            "_peerID" to peerId
        )
        PpcpBridge.requestWithMap("inviteFamily", params)
    }

    /**
     * Kicks one member out of family.
     * Request name: kickOutFamilyMember
     */
    @JvmStatic
    fun kickOutFamilyMember(familyId: Int, userName: String, memberId: Int) {
        val params = linkedMapOf<String, Any?>(
            "_familyID" to familyId,
            "_userName" to userName,
            "_memberID" to memberId
        )
        PpcpBridge.requestWithMap("kickOutFamilyMember", params)
    }

    /**
     * Modifies current family info.
     * Request name: modifyFamilyInfo
     */
    @JvmStatic
    fun modifyFamilyInfo(
        familyId: Int,
        userName: String,
        familyName: String,
        familyAvatar: String,
        familyNotice: String,
        familyBackground: String
    ) {
        val params = linkedMapOf<String, Any?>(
            "_familyID" to familyId,
            "_userName" to userName,
            "_familyName" to familyName,
            "_familyAvatar" to familyAvatar,
            "_familyNotice" to familyNotice,
            "_familyBackground" to familyBackground
        )
        PpcpBridge.requestWithMap("modifyFamilyInfo", params)
    }
}
