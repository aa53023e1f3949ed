package app.request

import app.analytics.VersionUtils
import app.bridge.PpcpBridge

/**
 * Meet/crush request helpers.
 */
object MeetRequest {

    /**
     * Deletes one meet expectation.
     * Request name: delMeetExpect
     */
    @JvmStatic
    fun delMeetExpect(prologueId: Long) {
        // hashMapOf gives no key order. The functions from exposeRecommendUser on use linkedMapOf,
        // which keeps the listed order.
        val params = hashMapOf<String, Any>(
            "_prologueID" to prologueId
        )
        PpcpBridge.requestWithMap("delMeetExpect", params)
    }

    /**
     * Queries meet expectation list.
     * Request name: getMeetExpectList
     */
    @JvmStatic
    fun getMeetExpectList() {
        PpcpBridge.requestWithMap("getMeetExpectList", null)
    }

    /**
     * Queries current meet state.
     * Request name: getMeetState
     */
    @JvmStatic
    fun getMeetState() {
        PpcpBridge.requestWithMap("getMeetState", null)
    }

    /**
     * Queries members of one room.
     * Request name: getRoomMemberList
     */
    @JvmStatic
    fun getRoomMemberList(roomId: Int) {
        PpcpBridge.requestWithMap(
            "getRoomMemberList",
            mapOf(
                "_roomID" to roomId
            )
        )
    }

    /**
     * Updates active crush state.
     * Request name: operationActiveCrushState
     */
    @JvmStatic
    fun operationActiveCrushState(opType: Int) {
        val params = hashMapOf<String, Any>(
            "_opType" to opType
        )
        PpcpBridge.requestWithMap("operationActiveCrushState", params)
    }

    /**
     * Queries meet expectation settings.
     * Request name: queryMeetExpectSetting
     */
    @JvmStatic
    fun queryMeetExpectSetting() {
        PpcpBridge.requestWithMap("queryMeetExpectSetting", null)
    }

    /**
     * Sends one meet expectation.
     * Request name: sendMeetExpect
     */
    @JvmStatic
    fun sendMeetExpect(prologueType: Int, content: String, roomTag: String, background: Int, module: Int, isSysText: Int) {
        // isSysText is sent as the Int passed in, not as a Boolean.
        val params = hashMapOf<String, Any>(
            "_prologueType" to prologueType,
            "_content" to content,
            "_roomTag" to roomTag,
            "_background" to background,
            "_module" to module,
            "_isSysText" to isSysText
        )
        PpcpBridge.requestWithMap("sendMeetExpect", params)
    }

    /**
     * Sets current meet-state visibility.
     * Request name: setMeetState
     */
    @JvmStatic
    fun setMeetState(isShow: Int) {
        val params = hashMapOf<String, Any>(
            "_isShow" to isShow
        )
        PpcpBridge.requestWithMap("setMeetState", params)
    }

    /**
     * Exposes one recommended user.
     * Request name: exposeRecommendUser
     */
    fun exposeRecommendUser(peerId: Int, reason: Int, prologueId: Long) {
        // This function and the two below have no @JvmStatic, so Java callers reach them through
        // MeetRequest.INSTANCE, unlike the functions above.
        val params = linkedMapOf<String, Any>(
            "_peerID" to peerId,
            "_reason" to reason,
            "_prologueID" to prologueId
        )
        PpcpBridge.requestWithMap("exposeRecommendUser", params)
    }

    /**
     * Queries last-exposed recommended user info.
     * Request name: getLastExposeUser
     */
    fun getLastExposeUser(peerId: Int) {
        val params = linkedMapOf<String, Any>(
            "_peerID" to peerId
        )
        PpcpBridge.requestWithMap("getLastExposeUser", params)
    }

    /**
     * Queries recommended user list.
     * Request name: getRecommendUserList
     */
    fun getRecommendUserList(genderType: Int, city: String?, cityCode: String?) {
        // A null city or city code is sent as an empty string, so both keys are always present.
        // The map's Any value type does not allow nulls.
        val params = linkedMapOf<String, Any>(
            "_city" to (city ?: ""),
            "_cityCode" to (cityCode ?: ""),
            "_clientVersion" to VersionUtils.getVersionMinor(),
            "_gender" to genderType
        )
        PpcpBridge.requestWithMap("getRecommendUserList", params)
    }
}
