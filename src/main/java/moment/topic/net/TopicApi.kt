/*
 * Calls the topic endpoints under the notice base URL and turns their JSON replies into moment
 * models or plain result codes. The public request methods build an HttpRequest, take the body
 * from getSync and either hand it to Gson or read it with org.json. The list methods pass each
 * entry of thread_info to parseMoment. parseMoment fills one MomentInfo and calls the private
 * parse helpers for likes, rewards, comments, attachments and referred users. Network or parse
 * failures never escape as exceptions, apart from the topic id conversion in reportTopic: the code
 * methods return -1 and the others return null.
 */
package moment.topic.net

import android.text.TextUtils
import api.web.ApiResult
import api.web.HttpRequest
import api.web.MomentApi
import app.events2.ApiUrls
import app.friend.manager.FriendManager
import app.apiurl.GsonUtils
import jsonutil.JsonUtils
import logging.Logger2
import moment.model.AttachInfo
import moment.model.LikeInfo
import moment.model.MomentCommentSticker
import moment.model.MomentInfo
import moment.model.ReferInfo
import moment.model.RewardInfo
import moment.model.TopicInfoNew
import moment.model.ViewerInfo
import moment.topic.model.TopicDetailTopInfoResult
import moment.topic.model.TopicMomentListResult
import app.moment2.MomentManager.logMoment
import org.json.JSONArray
import org.json.JSONObject

/**
 * Stateless singleton; its only field is a fixed map, so its methods can be called from any caller
 * without setup, but each request method waits on getSync before it returns.
 */
object TopicApi {

    /**
     * Maps the sort argument of fetchTopicMoments to a timeline path: 0 is hot, 1 is latest, 2 is
     * best.
     */
    private val timelinePaths: Map<Int, String> = mapOf(
        0 to "/topic_timeline/hot_timeline",
        1 to "/topic_timeline/latest_timeline",
        2 to "/topic_timeline/best_timeline"
    )

    /**
     * Turns a timestamp string into a Long: "123" gives 123 and "" gives 0. A non-numeric string
     * throws NumberFormatException, which each caller's try block catches and turns into a null
     * result.
     */
    private fun parseLongOrZero(s: String): Long {
        if (TextUtils.isEmpty(s)) return 0L
        return s.toLong()
    }

    /**
     * 解析动态的附件信息
     */
    private fun parseAttachInfo(json: JSONObject?): AttachInfo? {
        // A null entry gives null, and callers skip it with continue.
        if (null == json) {
            return null
        }
        try {
            val attachInfo = AttachInfo()
            attachInfo.userId = json.optInt("user_id")
            attachInfo.momentId = json.optString("thread_id")
            attachInfo.attachIDX = json.optInt("attach_idx")

            val attachName = json.optString("attach_name")
            val attachType = json.optInt("attach_type")
            // For attach types 3 and 8 only, the name is cut at the first dot, so "clip.v2.mp4" is
            // stored as "clip". Other types keep the full name.
            if ((attachType == 3 ||
                    attachType == 8) &&
                attachName.contains(".")
            ) {
                val pos = attachName.indexOf(".")
                attachInfo.attachName = attachName.substring(0, pos)
            } else {
                attachInfo.attachName = attachName
            }
            // Unlike the optInt above, getInt throws when attach_type is missing, so the whole
            // attachment becomes null.
            attachInfo.attachType = json.getInt("attach_type")
            // A missing or non-numeric attach_size is ignored here and leaves attachSize at its
            // default, without dropping the attachment.
            try {
                attachInfo.attachSize = json.getString("attach_size").toFloat()
            } catch (e: Exception) {
            }
            val commitDt = json.getString("commit_dt")
            attachInfo.commitDT = parseLongOrZero(commitDt)
            // commit_dt and assist are required: if either is missing, getString throws, the
            // attachment is logged and null is returned.
            attachInfo.assist = json.getString("assist")
            attachInfo.uploadState = 0
            return attachInfo
        } catch (e: Exception) {
            e.printStackTrace()
            logMoment("parse attach data error. $e")
        }
        return null
    }

    private fun parseLikeInfo(json: JSONObject?): LikeInfo? {
        if (null == json) {
            return null
        }
        try {
            val likeInfo = LikeInfo()
            // user_id and commit_dt are required: if either is missing, the entry is logged and
            // null is returned, so the caller skips that like.
            likeInfo.userId = json.getInt("user_id")
            val commitDt = json.getString("commit_dt")
            likeInfo.commitDT = parseLongOrZero(commitDt)
            likeInfo.userAvatarUrl = json.optString("user_avatar_url")
            return likeInfo
        } catch (e: Exception) {
            e.printStackTrace()
            logMoment("parse like data error. $e")
        }
        return null
    }

    /**
     * 解析评论的详细内容
     */
    private fun parseMomentComment(json: JSONObject?): MomentInfo? {
        if (null == json) {
            return null
        }
        try {
            val momentComment = MomentInfo()
            momentComment.userId = json.optInt("user_id")
            momentComment.userName = json.optString("user_name")
            momentComment.momentId = json.optString("thread_id")
            momentComment.authorId = json.optInt("author_id")
            momentComment.authorName = json.optString("author_name")
            momentComment.rootMomentId = json.optString("root_thread_id")
            momentComment.formatDesc = json.optString("format_desc")
            momentComment.content = json.optString("content")
            // The sticker is parsed first because resolveCommentType needs both the raw JSON and
            // the parsed sticker to choose the comment type.
            val parsedSticker = MomentCommentSticker.parseAttachInfo(json.optJSONArray("attach_info"))
            momentComment.commentType = MomentCommentSticker.resolveCommentType(json, parsedSticker)
            momentComment.commentSticker = parsedSticker

            // optString gives "" when commit_dt is missing, and parseLongOrZero turns that into 0.
            val commitDt = json.optString("commit_dt")
            momentComment.commitDT = parseLongOrZero(commitDt)

            val uplinkInfo = momentComment.momentUplink
            uplinkInfo.uplinkMomentId = json.optString("uplink_thread_id")
            uplinkInfo.uplinkUserId = json.optInt("uplink_user_id")
            uplinkInfo.uplinkUserName = json.optString("uplink_user_name")

            return momentComment
        } catch (e: Exception) {
            e.printStackTrace()
            logMoment("parse comment data error. $e")
        }
        return null
    }

    /**
     * 解析动态的中引用人员信息
     */
    private fun parseReferInfo(json: JSONObject?): ReferInfo? {
        if (null == json) {
            return null
        }
        try {
            val referInfo = ReferInfo()
            referInfo.userId = json.optInt("user_id")
            // A missing user_name is stored as an empty string.
            referInfo.userName = json.optString("user_name", "")
            return referInfo
        } catch (e: Exception) {
            e.printStackTrace()
            logMoment("parse ReferInfo data error. $e")
        }
        return null
    }

    private fun parseRewardInfo(json: JSONObject?): RewardInfo? {
        if (null == json) {
            return null
        }
        try {
            val rewardInfo = RewardInfo()
            // All four fields are read with get calls, so a reward entry missing any of them is
            // logged and dropped as null.
            rewardInfo.userId = json.getInt("user_id")
            rewardInfo.momentId = json.getString("thread_id")
            rewardInfo.productId = json.getInt("product_id")
            val commitDt = json.getString("commit_dt")
            rewardInfo.commitDT = parseLongOrZero(commitDt)
            return rewardInfo
        } catch (e: Exception) {
            e.printStackTrace()
            logMoment("parse reward data error. $e")
        }
        return null
    }

    /**
     * Sends the best-topic request for one thread in a topic and returns the server's code field.
     * It returns 0 when the field is absent, and -1 for an empty body or any request or JSON
     * failure.
     */
    fun setBestTopic(topicId: String, threadId: String, type: Int): Int {
        val rightResult =
            ApiResult(false)
        val url = ApiUrls.getNoticeUrl() + "/topic_manager/set_best_topic"
        val httpRequest = HttpRequest(url)
        httpRequest.addParam("thread_id", threadId)
        httpRequest.addParam("theme_id", topicId)
        httpRequest.addParam("type", type)
        try {
            var body = httpRequest.getSync()
            if (TextUtils.isEmpty(body)) {
                return -1
            }
            val json = JSONObject(body)
            return json.optInt("code")
        } catch (e: Exception) {
            return -1
        }
    }

    /**
     * Sends a report on a topic host with a reason and the given type list, and returns the server
     * code.
     */
    fun reportTopic(topicId: String, hostId: String, reason: String, type: List<*>): Int {
        val url = ApiUrls.getNoticeUrl() + "/topic_manager/report"
        val request = HttpRequest(url)
        // toInt runs before the try block, so a non-numeric topicId throws to the caller instead
        // of giving -1.
        request.addParam("theme_id", topicId.toInt())
        request.addParam("peer_id", hostId)
        request.addParam("type", type)
        request.addParam("reason", reason)
        // There is no empty-body check: an empty reply fails in the JSONObject constructor, the
        // stack trace is logged under "commitReport", and -1 is returned.
        try {
            val result =
                request.getSync()
            val json = JSONObject(result)
            return json.optInt("code")
        } catch (e: Exception) {
            Logger2.log(
                "commitReport",
                e.stackTraceToString()
            )
            return -1
        }
    }

    /**
     * Loads one page of a topic's timeline. symbol is the paging cursor sent to the server. An
     * empty symbol marks the result as a refresh, and the returned symbol is the cursor for the
     * next page.
     */
    fun fetchTopicMoments(
        topicId: String,
        sort: Int,
        symbol: String
    ): TopicMomentListResult? {
        val url = ApiUrls.getNoticeUrl() + timelinePaths[sort]
        val httpRequest = HttpRequest(url)
        httpRequest.addParam("theme_id", topicId)
        httpRequest.addParam("symbol", symbol)
        try {
            val body = httpRequest.getSync()
            if (TextUtils.isEmpty(body)) return null
            val json = JSONObject(body)
            // opt returns the raw value, so only a numeric code equal to 0 continues. A missing
            // code, or one sent as a string, gives null.
            if (json.opt("code") != 0) return null
            val finish = json.optInt("finish")
            val newSymbol = json.optString("symbol")
            val jsonArray = json.optJSONArray("thread_info")
            val managerId = json.optInt("theme_manager_id")
            val moments = ArrayList<MomentInfo>()
            if (jsonArray != null) {
                for (i in 0 until jsonArray.length()) {
                    // Entries that fail to parse are skipped, and so are authors for whom
                    // FriendManager.isSecondaryFriend is true. The rest are stored as the result
                    // of MomentApi.filterBlockedComments.
                    val info = parseMoment(jsonArray.getJSONObject(i)) ?: continue
                    if (FriendManager.isSecondaryFriend(info.userId)) continue
                    moments.add(MomentApi.filterBlockedComments(info))
                }
            }
            // A non-zero finish marks the last page. For example, finish 1 gives isEnd true.
            return TopicMomentListResult(
                isEnd = finish != 0,
                isRefresh = TextUtils.isEmpty(symbol),
                moments = moments,
                symbol = newSymbol,
                managerId = managerId
            )
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Looks up a topic by id and lets Gson map the whole body onto TopicDetailTopInfoResult. An
     * empty body or any parse error gives null.
     */
    fun getTopicInfo(topicId: String): TopicDetailTopInfoResult? {
        val url = ApiUrls.getNoticeUrl() + "/topic/topic_info"
        val httpRequest = HttpRequest(url)
        httpRequest.addParam("theme_id", topicId)
        try {
            val body = httpRequest.getSync()
            if (TextUtils.isEmpty(body)) return null
            return GsonUtils.getGson()
                .fromJson<TopicDetailTopInfoResult?>(
                    body,
                    TopicDetailTopInfoResult::class.java
                )
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Uses the same endpoint as getTopicInfo, but identifies the topic by theme_title instead of
     * theme_id.
     */
    fun getTopicInfoByTitle(topicTitle: String): TopicDetailTopInfoResult? {
        val url = ApiUrls.getNoticeUrl() + "/topic/topic_info"
        val httpRequest = HttpRequest(url)
        httpRequest.addParam("theme_title", topicTitle)
        try {
            val body = httpRequest.getSync()
            if (TextUtils.isEmpty(body)) return null
            return GsonUtils.getGson()
                .fromJson<TopicDetailTopInfoResult?>(
                    body,
                    TopicDetailTopInfoResult::class.java
                )
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Sends the hide request for one thread of a topic, always with type 1, and returns the server
     * code. An empty body or any failure gives -1.
     */
    fun hideTopic(topicId: String, threadId: String): Int {
        val url = ApiUrls.getNoticeUrl() + "/topic_manager/hidden_topic"
        val httpRequest = HttpRequest(url)
        httpRequest.addParam("thread_id", threadId)
        httpRequest.addParam("theme_id", topicId)
        httpRequest.addParam("type", 1)
        try {
            val body = httpRequest.getSync()
            if (TextUtils.isEmpty(body)) return -1
            val json = JSONObject(body)
            return json.optInt("code")
        } catch (e: Exception) {
            return -1
        }
    }

    /**
     * 通过JSONObject 解析moment
     */
    fun parseMoment(json: JSONObject?): MomentInfo? {
        if (null == json) {
            return null
        }
        try {
            val moment = MomentInfo()
            moment.userId = json.optInt("user_id")
            moment.userAvatarUrl = json.optString("user_avatar_url")
            moment.userName = json.optString("user_name")

            moment.momentId = json.optString("thread_id")
            moment.rootMomentId = json.optString("root_thread_id")

            moment.formatDesc = json.optString("format_desc")
            moment.content = json.optString("content")

            val commitDt = json.optString("commit_dt")
            moment.commitDT = parseLongOrZero(commitDt)

            moment.powerType = json.optInt("power_type")

            moment.exContent = json.optString("ext_content");
            moment.questionId = json.optInt("question_id");
            moment.question = json.optString("question");

            // curr_order is read as a double and truncated, so 12.7 becomes 12. A non-numeric
            // value gives NaN, which toInt turns into 0.
            if (json.has("curr_order")) {
                moment.curorder = json.optDouble("curr_order").toInt()
            }
            if (json.has("is_top")) {
                moment.setIsRecommend(json.optInt("is_top"))
            }
            if (json.has("is_top2")) {
                moment.setIsTop(json.optInt("is_top2"))
            }

            if (json.has("type")) {
                moment.type = json.optInt("type")
            }
            if (json.has("play_num")) {
                moment.playNum = json.optInt("play_num")
            }
            moment.roomId = json.optInt("room_id")

            // 解析参与者中引用人员的信息列表
            if (json.has("thread_a_info")) {
                // optString returns the JSON text whether thread_a_info arrives as an array or as
                // an encoded string, so both forms are then parsed into a JSONArray. A value that
                // is not valid array text throws and drops the moment.
                val referInfoStr = json.optString("thread_a_info")
                if (!TextUtils.isEmpty(referInfoStr)) {
                    val referInfoArray = JSONArray(referInfoStr)
                    for (i in 0 until referInfoArray.length()) {
                        val referInfo = parseReferInfo(referInfoArray.getJSONObject(i))
                        if (null != referInfo) {
                            moment.momentRefer.referInfos.add(referInfo)
                        }
                    }
                }
            }

            // 解析上联的信息
            val uplinkInfo = moment.momentUplink
            uplinkInfo.uplinkMomentId = json.optString("uplink_thread_id")
            if (json.has("uplink_user_id")) {
                uplinkInfo.uplinkUserId = json.optInt("uplink_user_id")
            }
            if (json.has("uplink_user_name")) {
                uplinkInfo.uplinkUserName = json.optString("uplink_user_name")
            }

            // ------------------------- like start ----------------------------
            val likeArray: JSONArray
            val momentLike = moment.momentLike
            if (json.has("commend_num")) {
                momentLike.likeNum = json.optInt("commend_num")
            }
            if (json.has("is_commend")) {
                // Any non-zero is_commend is stored as 1; for example, 2 gives likeState 1.
                momentLike.likeState = if (json.optInt("is_commend") == 0) {
                    0
                } else {
                    1
                }
            }
            if (json.has("commend_info")) {
                // Inside commend_info, symbol and list are required. If either is missing, the
                // exception drops the whole moment, not just its likes.
                val commendInfo = json.getJSONObject("commend_info")
                logMoment("parse commend_info data : $commendInfo")
                momentLike.likeSymbol = commendInfo.getString("symbol")
                likeArray = commendInfo.getJSONArray("list")
                for (i in 0 until likeArray.length()) {
                    val like: LikeInfo =
                        parseLikeInfo(likeArray.getJSONObject(i)) ?: continue
                    momentLike.likeList.add(like)
                }
                if (commendInfo.has("finish")) {
                    momentLike.isLikeFinish = commendInfo.getInt("finish") == 0
                }
            }
            // ---------------------- like end ------------------------------

            // ----------------------- reward start ----------------------------
            val rewardArray: JSONArray
            val momentReward = moment.momentReward
            if (json.has("reward_num")) {
                momentReward.rewardNum = json.optInt("reward_num")
            }
            if (json.has("is_reward")) {
                // Any non-zero is_reward is stored as 1, matching the like state.
                momentReward.rewardState = if (json.optInt("is_reward") == 0) {
                    0
                } else {
                    1
                }
            }
            // Inside reward_info, symbol and list are required, as in commend_info. Reward entries
            // that fail to parse are skipped one by one.
            if (json.has("reward_info")) {
                val rewardInfo = json.getJSONObject("reward_info")
                logMoment("parse reward_info data : $rewardInfo")
                momentReward.rewardSymbol = rewardInfo.getString("symbol")
                rewardArray = rewardInfo.getJSONArray("list")
                for (i in 0 until rewardArray.length()) {
                    val reward: RewardInfo =
                        parseRewardInfo(rewardArray.getJSONObject(i)) ?: continue
                    momentReward.rewardList.add(reward)
                }
                if (rewardInfo.has("finish")) {
                    momentReward.isRewardFinish = rewardInfo.getInt("finish") == 0
                }
            }
            // ----------------------- reward end ----------------------------

            // ------------------------ comment start ----------------------------
            val commentArray: JSONArray
            val momentComment = moment.momentComment
            if (json.has("comment_num")) {
                // getInt throws if comment_num is present but not numeric, which drops the moment.
                momentComment.commentNum = json.getInt("comment_num")
            }
            if (json.has("comment_info")) {
                val commentInfo = json.getJSONObject("comment_info")
                logMoment("parse comment_info data : $commentInfo")
                momentComment.commentSymbol = commentInfo.getString("symbol")
                commentArray = commentInfo.getJSONArray("list")
                for (i in 0 until commentArray.length()) {
                    val comment: MomentInfo =
                        parseMomentComment(commentArray.getJSONObject(i)) ?: continue
                    momentComment.commentList.add(comment)
                }
                if (commentInfo.has("finish")) {
                    momentComment.isCommentFinish = commentInfo.getInt("finish") == 0
                }
            }

            // 缓存最新评论
            if (json.has("comment_intro")) {
                // optJSONObject gives null for a non-object entry, which parseMomentComment turns
                // into null, so that entry is skipped and the rest are kept.
                val commentJsonArray = json.optJSONArray("comment_intro")
                if (commentJsonArray != null) {
                    for (i in 0 until commentJsonArray.length()) {
                        val tempMomentComment = parseMomentComment(
                            commentJsonArray.optJSONObject(i)
                        )
                        if (null != tempMomentComment) {
                            moment.latestComment.add(tempMomentComment)
                        }
                    }
                }
            }

            // ------------------------ comment end ------------------------------

            // --------------------- attach start --------------------------
            val attachArray: JSONArray
            val momentAttach = moment.momentAttach
            if (json.has("attach_info")) {
                attachArray = json.getJSONArray("attach_info")
                if (null != attachArray) {
                    for (i in 0 until attachArray.length()) {
                        val attach: AttachInfo =
                            parseAttachInfo(attachArray.getJSONObject(i)) ?: continue
                        momentAttach.attachList.add(attach)
                    }
                }
            }

            // A type 1 moment left with no attachments, whether attach_info was missing or every
            // entry failed to parse, is retyped to Int.MAX_VALUE - 1, which is 2147483646.
            if (moment.type == 1) {
                if (momentAttach.attachList.size == 0) {
                    moment.type = Int.MAX_VALUE - 1
                }
            }
            // --------------------- attach end ----------------------------

            // --------------------- share start --------------------------
            val momentShare = moment.momentShare
            if (json.has("share_num")) {
                momentShare.shareNum = json.getInt("share_num")
            }
            // --------------------- share end ----------------------------

            // --------------------- relay start --------------------------
            val momentRelay = moment.momentRelay
            momentRelay.relayNum = json.optInt("forward_num")
            momentRelay.forwardMomentId = json.optString("forward_root_thread_id", "")
            momentRelay.forwardUserId = json.optInt("forward_root_user_id", 0)
            momentRelay.forwardRootUserAvatarUrl = json.optString("forward_root_user_avatar_url")
            // The nested original thread is parsed by the same method. If it fails it only leaves
            // forwardMoment null and does not drop the outer moment.
            if (!json.isNull("origin_thread_info")
                && json["origin_thread_info"] is JSONObject
            ) {
                momentRelay.forwardMoment = parseMoment(json.getJSONObject("origin_thread_info"))
            }
            // Runs after the attachment rule, so a forward with a non-zero root user and a
            // non-empty root thread id always ends as Int.MAX_VALUE - 2 (2147483645), whatever
            // type was set earlier.
            if (momentRelay.forwardUserId != 0 && null != momentRelay.forwardMomentId && momentRelay.forwardMomentId != "") {
                moment.type = Int.MAX_VALUE - 2
            }
            // --------------------- relay end --------------------------

            // --------------------- property start --------------------------
            val momentProperty = moment.momentProperty
            momentProperty.momentLabel = json.optString("thread_label", "")
            // Missing profile fields fall back to these defaults: gender 1, and 0 or an empty
            // string for the rest. charm is always reset to 0.
            momentProperty.gender = json.optInt("gender", 1)
            momentProperty.birthday = json.optInt("birthday", 0)
            momentProperty.location = json.optString("area", "")
            momentProperty.superAccount = json.optInt("is_liang", 0)
            momentProperty.onlineMinutes = json.optInt("grade", 0)
            momentProperty.charm = 0
            momentProperty.wealth = JsonUtils.optNumber(json, "wealth_value")

            // 解析浏览者的信息列表
            val momentViewer = moment.momentViewer
            val viewerInfos = ArrayList<ViewerInfo>()
            if (json.has("browse_info")) {
                val viewArray = json.getJSONArray("browse_info")
                if (null != viewArray) {
                    for (i in 0 until viewArray.length()) {
                        val userId = viewArray.getJSONObject(i).optInt("user_id")
                        // upd_timestamp is read in seconds and multiplied by 1000L, so the product
                        // is a Long in milliseconds (for example, 1500 becomes 1500000) and cannot
                        // overflow Int. A browse_info entry that is not an object throws and drops
                        // the moment.
                        val updTimeStamp = viewArray.getJSONObject(i).optInt("upd_timestamp")
                        val userAvatarUrl = viewArray.getJSONObject(i).optString("user_avatar_url")
                        val viewerInfo = ViewerInfo(
                            userId,
                            updTimeStamp * 1000L,
                            userAvatarUrl
                        )
                        viewerInfos.add(viewerInfo)
                    }
                }
            }
            // viewerNum comes from browse_num, separately from the list, so it can differ from the
            // number of viewers actually parsed.
            momentViewer.viewerList.addAll(viewerInfos)
            momentViewer.viewerNum = json.optInt("browse_num")

            // --------------------- property end ----------------------------

            // --------------------- state start --------------------------
            moment.state = 0
            // --------------------- state end ----------------------------

            // --------------------- topic start (解析话题数据) --------------------------
            val topicInfoJsonStr = json.optString("topic_info")
            if (!TextUtils.isEmpty(topicInfoJsonStr)) {
                val topicInfo = GsonUtils.getGson().fromJson<TopicInfoNew?>(
                    topicInfoJsonStr,
                    TopicInfoNew::class.java
                )
                moment.topicInfo = topicInfo
            }
            // --------------------- topic end (解析话题数据) --------------------------

            return moment
        } catch (e: Exception) {
            e.printStackTrace()
            logMoment("parse momentInfo JSONObject data Error. $e")
            return null
        }
    }

    /**
     * 拼接话题的图片url地址
     *
     * @param url 图片url
     * @param isL 是否大图
     */
    fun buildTopicIconUrl(url: String, isL: Boolean): String {
        return if (isL) {
            ApiUrls.getUploadUrl() + "/topic_icon/1/l/" + url
        } else {
            ApiUrls.getUploadUrl() + "/topic_icon/1/xs/" + url
        }
    }

    /**
     * Searches a topic's moments by keyword and follows the same paging and code rules as
     * fetchTopicMoments. The moments are not filtered by FriendManager or MomentApi, and the
     * result carries topicId instead of managerId.
     */
    fun searchTopicMoments(
        topicId: String,
        keyWords: String,
        symbol: String
    ): TopicMomentListResult? {
        val url = ApiUrls.getNoticeUrl() + "/topic/moment_search"
        val httpRequest = HttpRequest(url)
        httpRequest.addParam("theme_id", topicId)
        httpRequest.addParam("symbol", symbol)
        httpRequest.addParam("query", keyWords)
        try {
            val body = httpRequest.getSync()
            if (TextUtils.isEmpty(body)) return null
            val json = JSONObject(body)
            if (json.opt("code") != 0) return null
            val finish = json.optInt("finish")
            val newSymbol = json.optString("symbol")
            val jsonArray = json.optJSONArray("thread_info")
            val moments = ArrayList<MomentInfo>()
            if (jsonArray != null) {
                for (i in 0 until jsonArray.length()) {
                    // Only entries that fail to parse are skipped here.
                    val info = parseMoment(jsonArray.getJSONObject(i)) ?: continue
                    moments.add(info)
                }
            }
            return TopicMomentListResult(
                isEnd = finish != 0,
                isRefresh = TextUtils.isEmpty(symbol),
                moments = moments,
                symbol = newSymbol,
                topicId = topicId
            )
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Same request shape and return rules as setBestTopic, sent to the set-top-topic path.
     */
    fun setTopTopic(topicId: String, threadId: String, type: Int): Int {
        val rightResult = ApiResult(false)
        val url = ApiUrls.getNoticeUrl() + "/topic_manager/set_top_topic"
        val httpRequest = HttpRequest(url)
        httpRequest.addParam("thread_id", threadId)
        httpRequest.addParam("theme_id", topicId)
        httpRequest.addParam("type", type)
        try {
            var body = httpRequest.getSync()
            if (TextUtils.isEmpty(body)) {
                return -1
            }
            val json = JSONObject(body)
            return json.optInt("code")
        } catch (e: Exception) {
            return -1
        }
    }
}
