/*
 * Wraps the gallery server's music-comment endpoints: sending, deleting, liking, listing top-level
 * and sub comments, loading one comment's detail, loading the current user's comments and
 * reporting a comment. Each method builds its URL from ApiUrls.getGalleryUrl(), adds parameters to
 * an HttpRequestBuilder and fires one asynchronous request. The outcome is packed into a fresh
 * HttpResult that starts unsuccessful and is handed to the optional ResultCallback. Callers read
 * isSuccess, code and obj, where obj is a comment id, a Boolean or a parsed response object
 * depending on the method. No state is kept between calls, and methods with an id guard return
 * without ever invoking the callback.
 */
package music.comment

import android.text.TextUtils
import api.web.HttpRequestBuilder
import api.web.HttpResult
import api.web.ResultCallback
import app.apiurl.GsonUtils
import app.chatroom.room.ChatRoomManager
import app.events2.ApiUrls
import app.friend.manager.FriendManager
import chatroom.music.model.MusicCommentDetailResponseInfo
import chatroom.music.model.MusicCommentInfo
import chatroom.music.model.MusicCommentResponseInfo
import chatroom.music.model.MusicCommentUIBean
import chatroom.music.model.MyMusicCommentRecordResult
import chatroom.music.model.SendMusicCommentParam
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback
import errors.ExceptionFormatter
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import logging.Logger2
import java.io.IOException

/**
 * Holds no fields; every call creates its own builder and HttpResult, so separate calls never
 * share a result object.
 */
object MusicCommentApi {

    /**
     * 发表听歌界面评论
     * @param param 需要发送的参数
     * @param callback 返回值处理
     */
    fun sendComment(param: SendMusicCommentParam, callback: ResultCallback?) {
        // The result starts as a failure, and only the response handler below can turn it into a
        // success.
        val result = HttpResult(false)
        val url = "${ApiUrls.getGalleryUrl()}/music_comment/send_comment"
        val builder = HttpRequestBuilder(url)
        builder.addParam("music_id", param.music_id)
        builder.addParam("comment_content", param.comment_content)
        builder.addParam("user_id", param.user_id)
        builder.addParam("user_name", param.user_name)
        builder.addParam("uplink_user_id", param.uplink_user_id)
        builder.addParam("uplink_user_name", param.uplink_user_name)
        builder.addParam("uplink_comment_id", param.uplink_comment_id)
        builder.addParam("root_comment_id", param.root_comment_id)
        builder.addParam("from", param.logType)
        // room_id is read from whatever room ChatRoomManager holds when this runs, not from param,
        // so the comment is tied to the current room.
        builder.addParam("room_id", ChatRoomManager.getRoom().id)
        try {
            // Each referenced user in param.refers becomes an object with user_id and user_name,
            // and the whole array is sent as comment_a_info; an empty refers list sends an empty
            // array. If building the JSON throws, addParam below is skipped and the request still
            // goes out without comment_a_info.
            val details = JSONArray()
            for (item in param.refers) {
                val jsonObject = JSONObject()
                jsonObject.put("user_id", item.userId)
                jsonObject.put("user_name", item.userName)
                details.put(jsonObject)
            }
            builder.addParam("comment_a_info", details)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Sent as POST, while every other method here uses getAsync.
        builder.postAsync(object : JsonCallback() {
            override fun onResponse(response: JSONObject, headers: Headers) {
                Logger2.log("sendMusicComment response: $response")
                val errorCode = response.getInt("code")
                result.isSuccess = (errorCode == 0)
                try {
                    // Success needs both code 0 and a nonzero comment_id: code 0 with no
                    // comment_id gives optInt 0, so isSuccess ends false while result.code is
                    // still 0.
                    val mErrorCode = response.optInt("code")
                    val mCommentId = response.optInt("comment_id")
                    val limitDuration = response.optInt("limit_duration")
                    if (mErrorCode != 0 || mCommentId == 0) {
                        result.isSuccess = false
                    }
                    // obj always receives the comment id, which is 0 when the key is absent, even
                    // when the send failed.
                    result.obj = mCommentId
                    result.code = errorCode
                    // Only for this code does extraData get limit_duration, 0 if absent; for any
                    // other code extraData is left untouched.
                    if (errorCode == -115) {//禁言,禁言时间
                        result.extraData = limitDuration
                    }
                    callback?.onCompleted(result)
                } catch (e: Exception) {
                    Logger2.log("deleteMusicComment response failed: " + ExceptionFormatter.format(e))
                    result.isSuccess = false
                    callback?.onCompleted(result)
                }
            }

            // On a failed request, obj and code stay unset and only the failure flag reaches the
            // callback.
            override fun onFailure(e: Exception) {
                Logger2.log("sendMusicComment response failed: " + ExceptionFormatter.format(e))
                result.isSuccess = false
                callback?.onCompleted(result)
            }
        })
    }

    /**
     * 删除听歌界面评论
     * @param commentId 一级/二级评论id
     * @param callback 返回处理
     */
    fun deleteComment(commentId: Int, callback: ResultCallback?) {
        // A zero id sends nothing and the callback is never called, so callers must not wait on it
        // for that case.
        if (commentId == 0) {
            return
        }
        val url = "${ApiUrls.getGalleryUrl()}/music_comment/delete_comment"
        val builder = HttpRequestBuilder(url)
        builder.addParam("comment_id", commentId)

        var result = HttpResult(false)
        builder.getAsync(object : JsonCallback() {
            override fun onResponse(response: JSONObject, headers: Headers) {
                Logger2.log("deleteMusicComment response: $response")
                var errorCode = response.getInt("code")
                // isSuccess and obj both come from code == 0, so obj is a Boolean matching the
                // flag; result.code is not filled in here.
                result.isSuccess = (errorCode == 0)
                try {
                    errorCode = response.optInt("code")
                    result.obj = errorCode == 0
                    callback?.onCompleted(result)
                } catch (e: Exception) {
                    Logger2.log("deleteMusicComment response failed: " + ExceptionFormatter.format(e))
                    result.isSuccess = false
                    callback?.onCompleted(result)
                }
            }

            override fun onFailure(e: Exception) {
                Logger2.log("deleteMusicComment response failed: " + ExceptionFormatter.format(e))
                result.isSuccess = false
                callback?.onCompleted(result)
            }
        })
    }

    /**
     * 评论点赞
     * @param commentId 评论id
     * @param callback 返回值
     */
    fun praiseComment(commentId: Int, callback: ResultCallback?) {
        // Same guard as deleteComment: id 0 means no request and no callback.
        if (commentId == 0) {
            return
        }
        val url = "${ApiUrls.getGalleryUrl()}/music_comment/praise_comment"
        val builder = HttpRequestBuilder(url)
        builder.addParam("comment_id", commentId)

        var result = HttpResult(false)
        builder.getAsync(object : JsonCallback() {
            override fun onResponse(response: JSONObject, headers: Headers) {
                Logger2.log("praiseMusicComment response: $response")
                var errorCode = response.getInt("code")
                // Code 102 also counts as success, while obj is true only for code 0; e.g. code
                // 102 gives isSuccess true, obj false and code 102, so callers can tell the two
                // apart through obj or code.
                result.isSuccess = (errorCode == 0 || errorCode == 102)
                try {
                    result.obj = errorCode == 0
                    result.code = errorCode
                    callback?.onCompleted(result)
                } catch (e: Exception) {
                    Logger2.log("deleteMusicComment response failed: " + ExceptionFormatter.format(e))
                    result.isSuccess = false
                    callback?.onCompleted(result)
                }
            }

            override fun onFailure(e: Exception) {
                Logger2.log("praiseMusicComment response failed: " + ExceptionFormatter.format(e))
                result.isSuccess = false
                callback?.onCompleted(result)
            }
        })
    }

    /**
     * 获取听歌界面评论列表
     * @param musicId 音乐id
     * @param commentId 通知需要定位到的评论id
     * @param musicName 音乐名字
     * @param lastCommentId 上一个最后的评论id
     * @param callback 返回值处理
     */
    fun getCommentList(musicId: Int, commentId: Int, lastCommentId: Int, musicName: String = "", callback: ResultCallback?) {
        // Returns without a callback only when there is no music id, no comment id and no music
        // name; any one of them is enough to query.
        if (musicId == 0 && commentId == 0 && TextUtils.isEmpty(musicName)) {
            return
        }
        val url = "${ApiUrls.getGalleryUrl()}/music/comment_list"
        val builder = HttpRequestBuilder(url)
        // music_id takes precedence: with musicId 5 and commentId 9 only music_id=5 is sent, and
        // comment_id goes out only when musicId is 0.
        if (musicId != 0) {
            builder.addParam("music_id", musicId)
        } else if (commentId != 0) {
            builder.addParam("comment_id", commentId)
        }
        // music_name and last_comment_id are always sent, music_name being empty under the
        // default.
        builder.addParam("music_name", musicName)
        builder.addParam("last_comment_id", lastCommentId)
        val result = HttpResult(false)
        builder.getAsync(object : JsonCallback() {
            override fun onResponse(response: JSONObject, headers: Headers) {
                Logger2.log("getMusicCommentList response: $response")
                try {
                    var errorCode = response.getInt("code")
                    result.isSuccess = (errorCode == 0)
                    // Only on code 0 is the whole response parsed with Gson into
                    // MusicCommentResponseInfo; otherwise the callback gets a failed result with
                    // no obj and no code set.
                    if (result.isSuccess) {
                        val responseInfo = GsonUtils.instance.getGson().fromJson(response.toString(), MusicCommentResponseInfo::class.java)
                        // result.code comes from the parsed mCode field, not from the getInt
                        // above.
                        result.code = responseInfo.mCode

                        //过滤不用展示的用户的评论
                        val commentList = ArrayList<MusicCommentInfo>()
                        // Comments whose author FriendManager reports as a secondary friend are
                        // dropped; the size check only skips the loop for an empty list.
                        if (responseInfo.mCommentList.size > 0) {
                            responseInfo.mCommentList.forEach {
                                if (!FriendManager.isSecondaryFriend(it.mUserId)) {
                                    commentList.add(it)
                                }
                            }
                        }
                        // copy keeps every other field of the response and swaps in the filtered
                        // list, so a page of 10 comments with 2 filtered authors reaches the
                        // caller with 8.
                        val info = responseInfo.copy(
                                mCommentList = commentList
                        )
                        result.obj = info
                        callback?.onCompleted(result)
                    } else {
                        callback?.onCompleted(result)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    result.isSuccess = false
                    callback?.onCompleted(result)
                }
            }

            override fun onFailure(e: Exception) {
                Logger2.log("getMusicCommentList response failed: " + ExceptionFormatter.format(e))
                if (callback != null) {
                    result.isSuccess = false
                    callback?.onCompleted(result)
                }
            }
        })
    }

    /**
     * 获取听歌界面子评论列表
     * @param commentId 二级评论id
     * @param callback 返回值处理
     */
    fun getSubCommentList(commentId: Int, lastCommentId: Int, callback: ResultCallback?) {
        // Returns without a callback only when both ids are zero; commentId 0 with a nonzero
        // lastCommentId still sends comment_id=0.
        if (lastCommentId == 0 && commentId == 0) {
            return
        }
        val url = "${ApiUrls.getGalleryUrl()}/music/sub_comment_list"
        val builder = HttpRequestBuilder(url)
        builder.addParam("comment_id", commentId)
        builder.addParam("last_comment_id", lastCommentId)
        val result = HttpResult(false)
        builder.getAsync(object : JsonCallback() {
            override fun onResponse(response: JSONObject, headers: Headers) {
                Logger2.log("getMusicReplyList response: $response")
                try {
                    // Parsed and filtered the same way as getCommentList, into the same
                    // MusicCommentResponseInfo type.
                    result.isSuccess = (response.getInt("code") == 0)
                    if (result.isSuccess) {
                        val responseInfo = GsonUtils.instance.getGson().fromJson(response.toString(), MusicCommentResponseInfo::class.java)
                        result.code = responseInfo.mCode
                        //过滤不用展示的用户的评论
                        val commentList = ArrayList<MusicCommentInfo>()
                        if (responseInfo.mCommentList.size > 0) {
                            responseInfo.mCommentList.forEach {
                                if (!FriendManager.isSecondaryFriend(it.mUserId)) {
                                    commentList.add(it)
                                }
                            }
                        }
                        // The filtered copy, not the raw parse, is what the callback receives as
                        // obj.
                        val info = responseInfo.copy(
                                mCommentList = commentList
                        )
                        result.obj = info
                        callback?.onCompleted(result)
                    } else {
                        callback?.onCompleted(result)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    result.isSuccess = false
                    callback?.onCompleted(result)
                }
            }

            override fun onFailure(e: Exception) {
                Logger2.log("getMusicReplyList response failed: " + ExceptionFormatter.format(e))
                if (callback != null) {
                    result.isSuccess = false
                    callback?.onCompleted(result)
                }
            }
        })
    }

    /**
     * 获取听歌界面评论详情
     * @param commentId 评论id
     * @param callback 返回处理
     */
    fun getCommentDetail(commentId: Int, callback: ResultCallback?) {
        // A zero id skips the request and the callback.
        if (commentId == 0) {
            return
        }
        val url = "${ApiUrls.getGalleryUrl()}/music_comment/detail"
        val builder = HttpRequestBuilder(url)
        builder.addParam("comment_id", commentId)
        val result = HttpResult(false)
        builder.getAsync(object : JsonCallback() {
            override fun onResponse(response: JSONObject, headers: Headers) {
                Logger2.log("getMusicCommentDetail response: $response")
                try {
                    val code = response.getInt("code")
                    result.isSuccess = code == 0
                    if (result.isSuccess) {
                        // The detail is parsed as MusicCommentDetailResponseInfo and handed over
                        // as obj without the secondary-friend filtering used by the list calls.
                        val responseInfo = GsonUtils.instance.getGson().fromJson(response.toString(), MusicCommentDetailResponseInfo::class.java)
                        result.code = responseInfo.mCode
                        result.obj = responseInfo
                        callback?.onCompleted(result)
                    } else {
                        // Unlike the list calls, a failure here copies the server code into
                        // result.code so the caller can see which code was returned.
                        result.code = code
                        result.isSuccess = false
                        callback?.onCompleted(result)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    result.isSuccess = false
                    callback?.onCompleted(result)
                }
            }

            override fun onFailure(e: Exception) {
                Logger2.log("getMusicCommentDetail response failed: " + ExceptionFormatter.format(e))
                if (callback != null) {
                    result.isSuccess = false
                    callback?.onCompleted(result)
                }
            }
        })
    }

    /**
     * 获取个人页面评论列表
     * @param lastCommentId 最后一条评论id
     * @param callback 返回处理
     */
    fun getUserComments(lastCommentId: Int, callback: ResultCallback?) {
        // No id guard: the request is always sent for the current master user, with lastCommentId
        // passed through as last_comment_id.
        val result = HttpResult(false)
        val url = "${ApiUrls.getGalleryUrl()}/music/user_comments"
        val builder = HttpRequestBuilder(url)
        builder.addParam("user_id", MasterManager.getMasterId())
        builder.addParam("last_comment_id", lastCommentId)
        // Uses a plain OkHttp Callback instead of JsonCallback, so the raw body is read and parsed
        // here.
        builder.getAsync(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                // An OkHttp body can be read only once, so string() is called a single time and
                // kept in body; a missing body gives null.
                val body: String? = response.body?.string()
                // A null or empty body reports the initial failed result with nothing else set.
                if (TextUtils.isEmpty(body)) {
                    Logger2.log("getMusicIdByCommentId", "Json onResponse body: is null")
                    callback?.onCompleted(result)
                } else {
                    try {
                        val resultInfo = GsonUtils.instance.getGson().fromJson(body!!,
                                MyMusicCommentRecordResult::class.java)
                        // code and obj are filled before the success check, so the parsed record
                        // reaches the caller even when its code is nonzero.
                        result.code = resultInfo.code
                        result.obj = resultInfo
                        if (resultInfo.code == 0) {
                            result.isSuccess = true
                        } else {
                            result.isSuccess = false
                        }
                        callback?.onCompleted(result)
                    } catch (e: Exception) {
                        Logger2.log("getMusicIdByCommentId", "Json parse error :::" + ExceptionFormatter.format(e))
                        result.isSuccess = false
                        callback?.onCompleted(result)
                    }
                }
            }

            // Network failures report the untouched result: isSuccess false, no code and no obj.
            override fun onFailure(call: Call, e: IOException) {
                Logger2.log("getMusicIdByCommentId", "URL:" + call.request().url +
                        "reson:" + ExceptionFormatter.format(e))
                callback?.onCompleted(result)
            }
        })
    }

    /**
     * Reports another user's comment: the reporter is the current master user, while the reported
     * user, text and root id come from the UI bean, so the report carries the content as the UI
     * holds it.
     */
    fun reportComment(comment: MusicCommentUIBean, callback: ResultCallback?) {
        val result = HttpResult(false)
        val url = "${ApiUrls.getGalleryUrl()}/report/report_comment"
        val builder = HttpRequestBuilder(url)
        builder.addParam("comment_id", comment.mCommentId)
        builder.addParam("user_id", MasterManager.getMasterId())
        builder.addParam("user_name", MasterManager.getMasterName())
        builder.addParam("report_id", comment.mUserId)
        builder.addParam("report_name", comment.mUserName)
        builder.addParam("report_content", comment.mCommentContent)
        builder.addParam("root_comment_id", comment.mRootCommentId)
        builder.getAsync(object : JsonCallback() {
            override fun onResponse(response: JSONObject, headers: Headers) {
                Logger2.log("reportComment response: $response")
                var errorCode = response.getInt("code")
                result.isSuccess = (errorCode == 0)
                try {
                    errorCode = response.optInt("code")
                    // obj and code both follow the server code, as in praiseComment but with only
                    // code 0 counted as success.
                    result.obj = errorCode == 0
                    result.code = errorCode
                    callback?.onCompleted(result)
                } catch (e: Exception) {
                    Logger2.log("reportComment response failed: " + ExceptionFormatter.format(e))
                    result.isSuccess = false
                    callback?.onCompleted(result)
                }
            }

            override fun onFailure(e: Exception) {
                Logger2.log("reportComment response failed: " + ExceptionFormatter.format(e))
                result.isSuccess = false
                callback?.onCompleted(result)
            }
        })
    }
}
