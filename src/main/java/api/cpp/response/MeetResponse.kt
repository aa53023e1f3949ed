/*
 * Receives meet-feature replies and notifications as an error code plus a JSON string, turns them
 * into model objects and hands each one to a single shared MeetEventDispatcher, or finishes a
 * pending TransactionManager transaction keyed by a MeetTipHelper tag. Most handlers read fields
 * by hand with org.json, where a missing key becomes 0 or an empty string. Two handlers map the
 * whole payload with the shared Gson instead. The recommendation handler builds UserCard,
 * UserHonor and Room objects through the private parsers at the bottom, and refreshes
 * UserCardManager's cached card for each user it keeps. When org.json parsing fails, the stack
 * trace is printed and, except for the recommendation list, the dispatcher is not called.
 */
package api.cpp.response

import app.friend.manager.FriendManager

import android.text.TextUtils

import api.web.HttpResult

import chatroom.core.model.Room
import chatroom.roomtopic.model.RoomTopicLabel

import cn.velmeria.common.support.transmgr.TransactionManager
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.base.model.UserHonor

import meet.model.ExpectAudit
import meet.model.ExpectRecordStatus
import meet.model.ExpectSetting
import meet.model.ExposeNotify
import meet.model.HeartTimeBean
import meet.model.MeetCard
import meet.model.SendExpectBean

import meet.feed.MeetTipHelper
import meet.feed.MeetEventDispatcher

import org.json.JSONException
import org.json.JSONObject

import app.analytics.UserCardManager

import logging.Logger2

import app.apiurl.GsonUtils

import jsonutil.JsonUtils

object MeetResponse {
    /**
     * One dispatcher instance, created with the object and used by every handler that reports to
     * listeners.
     */
    private val meetEventDispatcher = MeetEventDispatcher()

    @JvmStatic
    fun onSetMeetState(errorCode: Int, json: String?) {
        try {
            // A missing "_isShow" reads as 0. Malformed JSON skips the dispatch entirely, so no
            // switch-state callback fires for this reply.
            val jsonObject = JSONObject(json)
            val isShow = jsonObject.optInt("_isShow")
            meetEventDispatcher.onSetSwitchState(errorCode, isShow)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun onGetMeetState(errorCode: Int, json: String?) {
        try {
            // Same parsing as onSetMeetState, but the value is reported through
            // onExpectSwitchState.
            val jsonObject = JSONObject(json)
            val isShow = jsonObject.optInt("_isShow")
            meetEventDispatcher.onExpectSwitchState(errorCode, isShow)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun onQueryMeetExpectSetting(errorCode: Int, json: String?) {
        try {
            val jsonObject = JSONObject(json)
            // Every count is read with optInt, so absent fields become 0; "_leftDur" is the only
            // field read as a long.
            val isShow = jsonObject.optInt("_isShow")
            val todayCnt = jsonObject.optInt("_todayCnt")
            val freeCnt = jsonObject.optInt("_freeCnt")
            val gold = jsonObject.optInt("_gold")
            val limitState = jsonObject.optInt("_limitState")
            val roomCnt = jsonObject.optInt("_roomCnt")
            val leftDur = jsonObject.optLong("_leftDur")
            val roomLimitState = jsonObject.optInt("_roomLimitState")
            // isShow becomes true only for exactly 1; 0, a missing key or any other number gives
            // false. "_roomCnt" is stored as leftRoomCardCnt.
            val meetSetting = ExpectSetting(
                isShow = isShow == 1,
                todayCount = todayCnt,
                freeCount = freeCnt,
                gold = gold,
                limitState = limitState,
                leftRoomCardCnt = roomCnt,
                leftDur = leftDur,
                roomLimitState = roomLimitState,
            )
            meetEventDispatcher.onExpectSetting(errorCode, meetSetting)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun onGetMeetExpectList(errorCode: Int, json: String?) {
        // Gson yields null for null or empty input. That case is logged under "Parse.Error" and
        // returns without notifying the dispatcher.
        val recordStatus = GsonUtils.instance.gson.fromJson(json, ExpectRecordStatus::class.java)
        if (recordStatus == null) {
            Logger2.log("Parse.Error", "onGetMeetExpectList parse json null")
            return
        }
        meetEventDispatcher.onExpectRecordList(errorCode, recordStatus)
    }

    @JvmStatic
    fun onSendMeetExpect(errorCode: Int, json: String?) {
        try {
            val jsonObject = JSONObject(json)
            // A missing "_content" yields an empty string. "_forbidLeft" is stored in the field
            // named forbitLeft.
            val content = jsonObject.optString("_content")
            val todayCnt = jsonObject.optInt("_todayCnt")
            val freeCnt = jsonObject.optInt("_freeCnt")
            val gold = jsonObject.optInt("_gold")
            val forbidLeft = jsonObject.optInt("_forbidLeft")
            val bean = SendExpectBean(
                content = content,
                todayCount = todayCnt,
                freeCount = freeCnt,
                gold = gold,
                forbitLeft = forbidLeft,
            )
            meetEventDispatcher.onExpectSent(errorCode, bean)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun onGetRecommendUserList(errorCode: Int, json: String?) {
        // The list is created before the error check so the dispatcher always receives a list. For
        // example, errorCode 5 dispatches onRecommendUsers(5, emptyList).
        val meetUserList = mutableListOf<MeetCard>()
        if (errorCode == 0) {
            try {
                val jsonObject = JSONObject(json)
                val jsonArray = jsonObject.optJSONArray("_list")
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (i in 0 until jsonArray.length()) {
                        // Entries that are not JSON objects are skipped rather than aborting the
                        // loop.
                        val userInfo = jsonArray.optJSONObject(i) ?: continue
                        // "_userCard", "_userHonor" and "_userLabel" carry nested JSON as strings,
                        // so each is read as text and parsed again. A missing key throws and ends
                        // the whole loop in the catch below, and users already added are still
                        // dispatched.
                        val userCardInfo = userInfo.getString("_userCard")
                        val userCard = JSONObject(userCardInfo)
                        val honorInfo = userInfo.getString("_userHonor")
                        val userHonor = JSONObject(honorInfo)
                        val userLabelInfo = userInfo.getString("_userLabel")
                        val userLabel = JSONObject(userLabelInfo)
                        var roomInfo: Room? = null
                        // Room info is optional; without "_roomInfo" the card's room stays null.
                        if (userInfo.has("_roomInfo")) {
                            val roomInfoStr = userInfo.getString("_roomInfo")
                            roomInfo = parseRoomInfo(JSONObject(roomInfoStr))
                        }
                        val cardType = userInfo.optInt("_cardType", 0)
                        val roomId = userInfo.optInt("_roomID", 0)
                        val loginDT = userInfo.optInt("_loginDT")
                        val networkType = userInfo.optInt("_netType")
                        val recID = userInfo.optLong("_prologueID")
                        val prologue = userInfo.optString("_prologue")
                        val exposeDT = userInfo.optLong("_insertDT")
                        val intraCity = userInfo.optInt("_intraCity")
                        val background = userInfo.optInt("_background")
                        val order = userInfo.optInt("_order")

                        // Network type and login time come from the outer entry rather than the
                        // nested card, so they are set on the card after it is parsed.
                        val card = parseUserCard(userCard)
                        card.networkType = networkType
                        card.lastLoginDT = loginDT
                        val honor = parseUserHonor(userHonor)
                        // The label's "_list" value is passed through as a raw string.
                        card.setLabelSign(userLabel.optString("_list"))
                        //二度好友不露出
                        if (!FriendManager.isSecondaryFriend(card.userId)) {
                            // The prologue id and text go into fields named progolueId and
                            // progolue, and "_insertDT" becomes expectDt.
                            val meetUser = MeetCard(
                                userId = card.userId,
                                cardType = cardType,
                                userCard = card,
                                userHonor = honor,
                                roomId = roomId,
                                progolueId = recID,
                                progolue = prologue,
                                expectDt = exposeDT,
                                intraCity = intraCity,
                                background = background,
                                order = order,
                                room = roomInfo,
                            )
                            meetUserList.add(meetUser)
                            // Only users that are kept have their parsed card copied into
                            // UserCardManager's shared card for that id.
                            UserCardManager.getCard(card.userId).setBaseProperty(card)
                        }
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        // This call sits outside the try, so it also runs after a JSON failure and delivers
        // whatever entries were collected before it.
        meetEventDispatcher.onRecommendUsers(errorCode, meetUserList)
    }

    @JvmStatic
    fun onOperationActiveCrushState(errorCode: Int, json: String?) {
        try {
            // The bean's opType chooses which pending transaction is ended, and success is
            // errorCode == 0. Any exception here, including one from a null bean, is logged
            // through Logger2 instead of printed.
            val bean = GsonUtils.instance.gson.fromJson(json, HeartTimeBean::class.java)
            TransactionManager.endTransaction(
                MeetTipHelper.getOperationActiveCrushStateTag(bean.opType),
                HttpResult(errorCode == 0, bean)
            )
        } catch (e: Exception) {
            Logger2.exception(e, "onOperationActiveCrushState", true)
        }
    }

    @JvmStatic
    fun onDelMeetExpect(errorCode: Int, json: String?) {
        try {
            // The JSON body is not read; only the raw error code is handed to the delete
            // transaction.
            TransactionManager.endTransaction(MeetTipHelper.getDelMeetExpectTag(), errorCode)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun onExposeRecommendUser(errorCode: Int, json: String?) {
        try {
            val jsonObject = JSONObject(json)
            // A missing "_peerID" is forwarded as 0.
            val peerID = jsonObject.optInt("_peerID")
            meetEventDispatcher.onIdle(errorCode, peerID)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun onGetLastExposeUser(errorCode: Int, json: String?) {
        try {
            val jsonObject = JSONObject(json)
            // Same peer-id parsing as onExposeRecommendUser, but the result goes to
            // notifyStateChanged.
            val peerID = jsonObject.optInt("_peerID")
            meetEventDispatcher.notifyStateChanged(errorCode, peerID)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun onGetRoomMemberList(errorCode: Int, json: String?) {
        try {
            val jsonObject = JSONObject(json)
            val roomID = jsonObject.optInt("_roomID")
            // Only the "_userID" of each member is kept. A missing or empty "_list" dispatches an
            // empty list together with the room id.
            val jsonArray = jsonObject.optJSONArray("_list")
            val memberList = mutableListOf<Int>()
            if (jsonArray != null && jsonArray.length() > 0) {
                for (i in 0 until jsonArray.length()) {
                    memberList.add(jsonArray.optJSONObject(i).optInt("_userID"))
                }
            }
            meetEventDispatcher.onRoomMembers(errorCode, roomID, memberList)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun onNotifyExpectAudit(errorCode: Int, json: String?) {
        try {
            val jsonObject = JSONObject(json)
            // The audit fields are copied straight into ExpectAudit. The prologue id is read as a
            // long, matching the recommendation parser.
            val opType = jsonObject.optInt("_opType")
            val recID = jsonObject.optLong("_prologueID")
            val prologue = jsonObject.optString("_prologue")
            val limitState = jsonObject.optInt("_limitState")
            val expectAudit = ExpectAudit(
                opType = opType,
                prologueId = recID,
                prologue = prologue,
                limitState = limitState
            )
            meetEventDispatcher.onExpectAudited(errorCode, expectAudit)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun onNotifyExpectExpose(errorCode: Int, json: String?) {
        // Same null handling as onGetMeetExpectList: the null result is logged and nothing is
        // dispatched.
        val exposeNotify = GsonUtils.instance.gson.fromJson(json, ExposeNotify::class.java)
        if (exposeNotify == null) {
            Logger2.log("Parse.Error", "onNotifyExpectExpose parse json null")
            return
        }
        meetEventDispatcher.onExposeNotify(errorCode, exposeNotify)
    }

    /**
     * Returns null only for a null object; otherwise every field falls back to the
     * optInt/optString defaults.
     */
    private fun parseRoomInfo(jsonObject: JSONObject?): Room? {
        if (jsonObject == null) return null
        val room = Room()
        room.id = jsonObject.optLong("_roomID")
        // The owner id is taken from the room id narrowed to Int, not from a separate field.
        room.ownerId = room.id.toInt()
        // Only this exact id marks the room as random; any other id leaves isRandomRoom at its
        // default.
        if (room.id == 2147000001L) {
            room.isRandomRoom = true
        }
        room.roomType = jsonObject.optInt("_roomType")
        room.name = jsonObject.optString("_roomName")
        room.token = jsonObject.optInt("_avatar")
        room.backGroundUrl = jsonObject.optString("_backgroundUrl")
        room.backGroundId = jsonObject.optInt("_backgroundID")
        room.state = jsonObject.optInt("_roomState")
        room.limitType = jsonObject.optInt("_enterLimitType")
        val province = jsonObject.optString("_masterProvince")
        val city = jsonObject.optString("_masterCity")
        // City wins over province. For example, city "" and province "P" gives area "P"; if both
        // are empty, area is left unchanged.
        if (!TextUtils.isEmpty(city)) {
            room.area = city
        } else if (!TextUtils.isEmpty(province)) {
            room.area = province
        }
        room.setMasterClientVersion(jsonObject.optInt("_masterClientVersion"))
        room.setOwnerOnlineMinutes(jsonObject.optInt("_masterGrade"))
        room.category = jsonObject.optInt("_tagValue")
        val labelType = jsonObject.optInt("_tagType")
        val labelColor = jsonObject.optString("_tagColour")
        val labelName = jsonObject.optString("_tagName")
        val labelText = jsonObject.optString("_topic")
        // The topic label is built from the four tag fields in the order text, type, name, colour.
        val label = RoomTopicLabel(labelText, labelType, labelName, labelColor)
        room.setRoomTopicLabel(label)
        room.onlineNum = jsonObject.optInt("_currUsers")
        room.currentSpeakerNum = jsonObject.optInt("_currSpeakers")
        room.numMale = jsonObject.optInt("_maleUsers")
        room.numFemale = jsonObject.optInt("_femaleUsers")
        room.likeNum = jsonObject.optInt("_praiseNum")
        room.heatNum = jsonObject.optInt("_heat")
        room.setPrisePowerLevel(jsonObject.optInt("_powerLevel"))
        room.setMusicName(jsonObject.optString("_musicName"))
        room.setVideoType(jsonObject.optInt("_videoType"))
        // Graffiti is on only when the value is exactly 1.
        room.setGraffiti(jsonObject.optInt("_graffiti") == 1)

        val giftID = jsonObject.optInt("_praiseGiftID")
        // A positive gift id makes it a flower room and stores the id. Zero or a negative id
        // clears the flag and leaves giftId untouched.
        if (giftID > 0) {
            room.setFlowerRoom(true)
            room.giftId = giftID
        } else {
            room.setFlowerRoom(false)
        }
        room.praiseGiftCount = jsonObject.optInt("_praiseGiftCnt")
        room.setPraiseOnceGiftCnt(jsonObject.optInt("_onceGiftCnt"))
        room.setRoomIcon(jsonObject.optInt("_roomIcon"))
        room.setPraiseRank(jsonObject.optInt("_praiseRank"))
        room.setWealthRank(jsonObject.optInt("_wealthRank"))
        // Every parsed room is marked open, whatever the payload says.
        room.setOpen(true)
        return room
    }

    private fun parseUserCard(jsonObject: JSONObject): UserCard {
        val card = UserCard()
        // The user id comes from "_beQueryID".
        card.userId = jsonObject.optInt("_beQueryID")
        card.userName = jsonObject.optString("_name")
        card.setAvatarFileName(jsonObject.optString("_avatarFileName"))
        card.setAvatarState(jsonObject.optInt("_avatar"))
        card.birthday = jsonObject.optInt("_birthday")
        card.area = jsonObject.optString("_area")
        card.genderType = jsonObject.optInt("_gender")
        card.signature = jsonObject.optString("_signature")
        card.token = jsonObject.optInt("_propertyToken")
        card.voiceIntroState = jsonObject.optInt("_voiceIntro")
        card.setBgUrl(jsonObject.optString("_backgroundUrl"))
        // A missing or empty latitude gives NaN; otherwise the value is parsed as a double.
        // Longitude below follows the same rule.
        if (TextUtils.isEmpty(jsonObject.optString("_latitude"))) {
            card.latitude = Double.NaN
        } else {
            card.latitude = jsonObject.optDouble("_latitude")
        }
        if (TextUtils.isEmpty(jsonObject.optString("_longitude"))) {
            card.longitude = Double.NaN
        } else {
            card.longitude = jsonObject.optDouble("_longitude")
        }
        return card
    }

    /**
     * The honor object uses short keys. Wealth is read as a long through JsonUtils, and the others
     * use optInt with default 0.
     */
    private fun parseUserHonor(jsonObject: JSONObject): UserHonor {
        val userHonor = UserHonor()
        userHonor.userId = jsonObject.optInt("_beQueryID")
        userHonor.wealth = JsonUtils.getLong(jsonObject, "uw")
        userHonor.onlineMinutes = jsonObject.optInt("ug")
        userHonor.superAccount = jsonObject.optInt("ip")
        userHonor.charm = jsonObject.optInt("chm")
        userHonor.noble = jsonObject.optInt("nv")
        userHonor.colorNameShow = jsonObject.optInt("sn")
        userHonor.contribute = jsonObject.optInt("ctrb")
        userHonor.gender = jsonObject.optInt("gd")
        return userHonor
    }
}
