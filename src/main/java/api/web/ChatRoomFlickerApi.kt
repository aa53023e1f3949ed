/*
 * Fetches chat-room flicker data from the comment server and downloads flicker zip files. Each
 * JSON request builds one HttpResult that starts as a failure and fills it only when the body's
 * code is 0. It hands that result to the callback on a network failure and on every path through
 * the response handler. The zip download sends the file, failure and progress events of a
 * FileCallback subclass into a TransferListener.
 */
package api.web

import app.apiurl.GsonUtils
import app.chatroom.room.FlickerResManager
import app.events2.ApiUrls
import chatroom.universe.model.ChatRoomFlicker
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.lmkit.network.http.callbacks.FileCallback
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import flicker.FlickerRewardManager
import java.io.File
import java.lang.reflect.Type
import okhttp3.Call
import okhttp3.Headers
import org.json.JSONArray
import org.json.JSONObject
import transfer.TransferListener
import logging.Logger2

object ChatRoomFlickerApi {
     @JvmStatic
     fun getFlickerItemInfo(flickerId: Int, listener: ResultCallback?) {
        // Shared by both handlers. success stays false unless a code-0 body is parsed into a
        // ChatRoomFlicker.
        val result = HttpResult(false)
        val url: String = ApiUrls.getCommentUrl() + "/ornament/chatroom_flicker_item_info"
        val builder: HttpRequestBuilder = HttpRequestBuilder(url)
        builder.addParam("task_id", MasterManager.getMasterId())
        builder.addParam("flicker_id", flickerId)
        builder.getAsync(object : JsonCallback() {
           // A network failure reports the untouched failing result. The listener may be null, so
           // every call on it uses the safe-call operator.
           public override fun onFailure(e: Exception) {
                listener?.onCompleted(result)
                Logger2.debug("FlickerLOG", "chatroom_flicker_item_info getFromServer error")
            }


            public override fun onResponse(response: JSONObject, headers: Headers) {
                Logger2.debug("FlickerLOG", "chatroom_flicker_item_info::: $response")
                try {
                    // getInt throws when "code" is missing or not numeric. The catch absorbs that,
                    // and finally still reports the failing result.
                    if (response.getInt("code") == 0) {
                        // The whole response object is mapped, not a nested field, so
                        // ChatRoomFlicker's fields are read from the top level of the body.
                        val flicker: ChatRoomFlicker? = GsonUtils.instance.gson.fromJson(
                            response.toString(),
                            ChatRoomFlicker::class.java
                        )
                        result.success = true
                        result.`object` = flicker
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // Runs after success, after a non-zero code and after a parse exception alike,
                    // so a received body always gets an answer.
                    listener?.onCompleted(result)
                }
            }
        })
    }

     @JvmStatic
     fun getFlickerList(listener: ResultCallback) {
        val url: String = ApiUrls.getCommentUrl() + "/ornament/chatroom_flicker_list"
        val result: HttpResult = HttpResult(false)
        val builder: HttpRequestBuilder = HttpRequestBuilder(url)
        builder.getAsync(object : JsonCallback() {
            public override fun onFailure(e: Exception) {
                listener.onCompleted(result)
                Logger2.debug("FlickerLOG", "chatroom_flicker_list getFromServer error")
            }


            public override fun onResponse(response: JSONObject, headers: Headers) {
                try {
                    if (response.getInt("code") == 0) {
                        // A code-0 body with no "list" array still succeeds, and its object is an
                        // empty list.
                        val list: MutableList<ChatRoomFlicker> = ArrayList()
                        val array: JSONArray? = response.optJSONArray("list")
                        if (array != null) {
                            // The TypeToken subclass keeps the List<ChatRoomFlicker> element type,
                            // which erasure would otherwise drop, so Gson builds ChatRoomFlicker
                            // items instead of generic maps.
                            val type: Type? = FlickerListTypeToken().type
                            val gson: Gson = GsonUtils.instance.gson
                            val l: MutableList<ChatRoomFlicker>? = gson.fromJson(array.toString(), type)
                            // If Gson returns null, the non-null assertion throws, and the catch
                            // leaves success false.
                            list.addAll(l!!)
                        }
                        result.`object` = list
                        result.success = true
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    listener.onCompleted(result)
                }
            }
        })
    }

     /**
      * The download URL comes from FlickerRewardManager built from fileName, and the path comes
      * from FlickerResManager.newZipPath(). The returned Call is the one getAsyncCall2 produces.
      */
     fun downloadFlickerZip(id: Int, fileName: String, listener: TransferListener): Call? {
        // TransferListener takes an ApiResult.
        val result = ApiResult(false)
        val url: String = FlickerRewardManager.buildFlickerUrl(fileName)
        val builder: HttpRequestBuilder = HttpRequestBuilder(url)
        val path: String? = FlickerResManager.newZipPath()
        // The same ApiResult instance is changed by the callback and passed to the listener on
        // both outcomes.
        val callback: FileCallback = FlickerZipCallback(path, result, listener)
        return builder.getAsyncCall2(callback, false)
    }


     /**
      * An empty subclass whose only job is to let its generic supertype be read at runtime through
      * type.
      */
     class FlickerListTypeToken : TypeToken<List<ChatRoomFlicker>>() {
    }

     /**
      * zipPath goes straight to the FileCallback constructor; only result and listener are kept as
      * fields.
      */
     class FlickerZipCallback( zipPath: String?,  private val result: ApiResult,  private val listener: TransferListener
    ) : FileCallback(zipPath) {
        public override fun onResponse(response: File, headers: Headers) {
            result.success = true
            // The received File becomes the result object that the listener reads.
            result.`object` = response
            listener.onCompleted(result)
        }

        public override fun onFailure(e: Exception) {
            Logger2.debug("FlickerLOG", "downloadFlickerResZip server error")
            // The object field is left as it was; only the success flag marks the failure.
            result.success = false
            listener.onCompleted(result)
        }

        public override fun onProgressChanged(currentBytes: Long, totalBytes: Long) {
            // Byte counts are forwarded unchanged, so the listener sees exactly the values
            // FileCallback reports.
            listener.onProgressChanged(currentBytes, totalBytes)
        }
    }
}
