/*
 * Builds download URLs and fetches metadata for room-entry special effects, and renders the entry
 * announcement text into a TextView. The URL helpers chain together: getImageUrl picks a builder
 * by LoadType, and each builder asks getImageIndex and getTimestamp for the
 * layout-direction-dependent image slot and version, then joins them into an ornament path. The
 * fetch methods issue async GETs, parse the JSON into EnterRoomSEBean objects with the Gson from
 * GsonUtils, and report through a listener called once per response or failure.
 * downloadDynamicSpecialRes writes an effect zip to a temporary path while forwarding progress.
 */
package api.web

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.widget.TextView
import app.apiurl.GsonUtils
import app.chatroom.room.EnterRoomEffectManager
import app.config.WealthLevelTable
import app.configtable.ConfigTableManager
import app.context.AppContext
import app.events2.ApiUrls
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.lmkit.network.http.callbacks.FileCallback
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.lmkit.utils.ParseIOSEmoji
import cn.velmeria.lmkit.utils.RtlUtils
import cn.velmeria.lmkit.utils.runQuietly
import cn.velmeria.pengpeng.R
import com.google.gson.reflect.TypeToken
import okhttp3.Call
import okhttp3.Headers
import ornament.model.EnterRoomSEBean
import ornament.model.beans.Ornament
import org.json.JSONObject
import transfer.TransferListener
import logging.Logger2
import java.io.File

object RoomEffectWebApi {

    /**
     * Selects which image of an effect is addressed: the preview, the big entry image or the small
     * entry image.
     */
    enum class LoadType {
        Preview,
        ImageBig,
        ImageSmall
    }


    @JvmStatic
    fun getTransactionKey(): String {
        return "transaction_key_SetSpecialEffectPeerID"
    }

    /**
     * A TypeToken subclass keeps the generic List<EnterRoomSEBean> type at runtime, so Gson can
     * deserialize the list elements as beans.
     */
    private class EnterRoomSEBeanListType : TypeToken<List<EnterRoomSEBean>>()


    /**
     * 获取文件下载地址
     */
    @JvmStatic
    fun getImageUrl(bean: EnterRoomSEBean, loadType: LoadType): String {
        return when (loadType) {
            LoadType.Preview -> getPreviewUrl(bean)
            LoadType.ImageBig -> getBigImageUrl(bean)
            LoadType.ImageSmall -> getSmallImageUrl(bean)
        }

    }

    /**
     * 获取文件类型
     */
    @JvmStatic
    fun getImageIndex(loadType: LoadType): Int {
        // Big and small images each have a left-to-right and a right-to-left slot. In an RTL
        // layout, ImageBig maps to 2 instead of 1 and ImageSmall to 4 instead of 3, while Preview
        // is always 0.
        val index = when (loadType) {
            LoadType.Preview -> 0
            LoadType.ImageBig -> if (RtlUtils.isRTL()) 2 else 1
            LoadType.ImageSmall -> if (RtlUtils.isRTL()) 4 else 3
        }
        return index
    }

    /**
     * 获取图片时间戳
     */
    @JvmStatic
    fun getTimestamp(bean: EnterRoomSEBean, loadType: LoadType): Long {
        // The timestamp follows the same RTL choice as getImageIndex, so the index and timestamp
        // in a URL always refer to the same image.
        return when (loadType) {
            LoadType.Preview -> bean.previewTimestamp
            LoadType.ImageBig -> if (RtlUtils.isRTL()) bean.rightImageTimestampBig else bean.leftImageTimestampBig
            LoadType.ImageSmall -> if (RtlUtils.isRTL()) bean.rightImageTimestamp else bean.leftImageTimestamp
        }
    }

    //动效预览图下载
    @JvmStatic
    fun getPreviewUrl(bean: EnterRoomSEBean): String {
        val loadType = LoadType.Preview
        val timeStamp = getTimestamp(bean, loadType)
        // Elements are joined with "/" through string templates, so the numbers and the timestamp
        // appear in decimal form. The three builders differ only in their LoadType.
        val path = listOf(2, bean.ornamentID, getImageIndex(loadType), "image", "android", "xxhdpi", timeStamp)
            .joinToString(separator = "/") {
                "$it"
            }
        return ApiUrls.getUploadUrl() + "/ornament/" + path
    }

    //动效进房大图下载
    @JvmStatic
    fun getBigImageUrl(bean: EnterRoomSEBean): String {
        val loadType = LoadType.ImageBig
        val timeStamp = getTimestamp(bean, loadType)
        // With ornamentID 7, an LTR layout and a big-image timestamp of 123, the index is 1 and
        // the result is <upload host>/ornament/2/7/1/image/android/xxhdpi/123.
        val path = listOf(2, bean.ornamentID, getImageIndex(loadType), "image", "android", "xxhdpi", timeStamp)
            .joinToString(separator = "/") {
                "$it"
            }
        return ApiUrls.getUploadUrl() + "/ornament/" + path
    }

    //动效进房小图下载
    @JvmStatic
    fun getSmallImageUrl(bean: EnterRoomSEBean): String {
        val loadType = LoadType.ImageSmall
        val timeStamp = getTimestamp(bean, loadType)
        val path = listOf(2, bean.ornamentID, getImageIndex(loadType), "image", "android", "xxhdpi", timeStamp)
            .joinToString(separator = "/") {
                "$it"
            }
        return ApiUrls.getUploadUrl() + "/ornament/" + path
    }


    @JvmStatic
    fun parseEnterRoomBean(jsonObject: JSONObject): EnterRoomSEBean? {
        // The whole JSON object, not a nested field, is mapped onto EnterRoomSEBean. Any parse
        // error yields null instead of throwing.
        return try {
            val contentJson = jsonObject.toString()
            val gson = GsonUtils.instance.gson
            gson.fromJson(contentJson, EnterRoomSEBean::class.java)
        } catch (e: Exception) {
            null
        }
    }


    fun setEnterRoomNameText(
        textView: TextView,
        richLevel: Int,
        bean: EnterRoomSEBean,
        name: String
    ) {
        val levelName = StringBuffer()
        // The wealth title from WealthLevelTable is prefixed only for a positive level and only
        // when the config table is available. Otherwise the text starts with the name.
        if (richLevel > 0) {
            val wealthLevelTable = ConfigTableManager.getTable(WealthLevelTable::class.java) as WealthLevelTable?
            if (wealthLevelTable != null) {
                val buyLevelName = wealthLevelTable.getTitle8(richLevel)
                levelName.append(buyLevelName)
            }
        }

        levelName.append(name)
            .append(AppContext.getApplication().getString(R.string.broadcast_enter_room))
        //解析
        val spanBuilder = SpannableStringBuilder(levelName)
        // Both colors come from the bean. If either fails to parse, Color.parseColor throws and
        // the catch swallows it, so the remaining color step is skipped but the text is still set
        // below.
        try {
            //名称颜色
            ParseIOSEmoji.getColorStringEx(
                spanBuilder,
                name,
                Color.parseColor(bean.userNameColor)
            )
            //描述描述颜色
            textView.setTextColor(Color.parseColor(bean.descTextColor))
        } catch (e: java.lang.Exception) {

        }
        textView.text = spanBuilder
    }


    //用户颜色及特权颜色判断
    @JvmStatic
    fun showEnterRoomMessage(
        textView: TextView,
        richLevel: Long,
        nameColor: String,
        descColor: String,
        name: String,
        wealthColor: String
    ) {
        var resultDescColor = descColor

        // Empty or unparsable colors are replaced: descColor falls back to white, and wealthColor
        // falls back to the resolved description color. So descColor "" and wealthColor "bad" both
        // end as #ffffff.
        if (TextUtils.isEmpty(descColor) || !isValidColor(descColor)) {
            resultDescColor = "#ffffff"
        }

        var resultWealthColor = wealthColor
        if (TextUtils.isEmpty(wealthColor) || !isValidColor(wealthColor)) {
            resultWealthColor = resultDescColor
        }

        val levelName = StringBuffer()
        // The name returned by cutUserName, not the raw name, is used both in the text and to
        // locate the span to color, so the two stay consistent.
        val userName = ParseIOSEmoji.cutUserName(name, 4)
        levelName.append(userName).append(" ")
        val enterStr = AppContext.getApplication().getString(R.string.broadcast_enter_room)
        //表情
        val spanBuilder = SpannableStringBuilder(
            levelName.append(enterStr),
        )
        // nameColor is not checked by isValidColor, so it is first parsed inside this runQuietly
        // block. The text is assigned after the block in either case.
        runQuietly {
            ParseIOSEmoji.getColorStringByEnterRoom(
                spanBuilder, userName,
                enterStr,
                "",
                Color.parseColor(nameColor),
                Color.parseColor(resultWealthColor),
                ViewHelper.sp2px(AppContext.getApplication(), 8f)
            )
            textView.setTextColor(Color.parseColor(resultDescColor))
        }
        textView.text = spanBuilder
    }

    /**
     * Only an IllegalArgumentException from Color.parseColor counts as invalid; other exceptions
     * propagate.
     */
    private fun isValidColor(color: String?): Boolean {
        try {
            Color.parseColor(color)
            return true
        } catch (e: IllegalArgumentException) {
            return false
        }
    }

    /**
     * 获取进房特殊动效
     */
    @JvmStatic
    fun fetchEnterEffectItem(
        enterRoomId: Int,
        listener: ResultCallback?
    ) {
        // The listener receives this result in every case. success is set only when code is 0 and
        // the bean parses, so a failure or a bad reply delivers the result unchanged.
        val result = HttpResult()
        val url = ApiUrls.getCommentUrl() + "/ornament/room_enter_special_effect_item_info"
        val builder = HttpRequestBuilder(url)
        // The request sends the current master id as task_id and the requested effect as
        // ornament_id.
        builder.addParam("task_id", MasterManager.getMasterId())
        builder.addParam("ornament_id", enterRoomId)
        builder.getAsync(
            object : JsonCallback() {
                override fun onFailure(e: Exception) {
                    listener?.onCompleted(result)
                }

                override fun onResponse(response: JSONObject, headers: Headers) {
                    try {
                        val code = response.getInt("code")
                        if (code == 0) {
                            val enterRoomBean = parseEnterRoomBean(response)
                            if (enterRoomBean != null) {
                                result.success = true;
                                result.setObject(enterRoomBean)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        // The finally block makes sure the nullable listener is called once, even
                        // when getInt or parsing throws.
                        listener?.onCompleted(result)
                    }
                }
            }
        )
    }


    /**
     * 获取特殊动效列表
     */
    @JvmStatic
    fun fetchEffectList(listener: ResultCallback) {
        val result = HttpResult(false)
        val url = ApiUrls.getCommentUrl() + "/ornament/room_enter_special_effect_list"
        val builder = HttpRequestBuilder(url)
        builder.getAsync(
            object : JsonCallback() {
                override fun onFailure(e: Exception) {
                    listener.onCompleted(result)
                }

                override fun onResponse(response: JSONObject, headers: Headers) {
                    try {
                        val code = response.getInt("code")
                        if (code == 0) {
                            val ornaments = arrayListOf<Ornament>()
                            val enterRoomList = arrayListOf<EnterRoomSEBean>()
                            // The same list array is parsed twice: once into Ornament objects by
                            // OrnamentApi and once into EnterRoomSEBean objects by Gson. The
                            // results are stored in object and extraData respectively. A missing
                            // list still reports success with two empty lists. An exception before
                            // the assignments leaves success false and the fields unset.
                            val listJson = response.optJSONArray("list")
                            listJson?.let { json ->
                                val parseOrnaments = OrnamentApi.parseOrnamentsById(json)
                                ornaments.addAll(parseOrnaments)

                                val gson = GsonUtils.instance.gson
                                val listType = EnterRoomSEBeanListType().type
                                val enterRoomBean = gson.fromJson<List<EnterRoomSEBean>>(
                                    json.toString(),
                                    listType
                                )
                                enterRoomList.addAll(enterRoomBean)
                            }
                            result.`object` = ornaments
                            result.extraData = enterRoomList
                            result.isEnd = true
                            result.success = true
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        listener.onCompleted(result)
                    }
                }
            }
        )
    }

    /**
     * 获取动态进房动效压缩zip
     */
    fun downloadDynamicSpecialRes(
        ornamentId: Int,
        fileName: String,
        listener: TransferListener
    ): Call {
        // result starts unsuccessful and is completed by exactly one of the callbacks below.
        val result = ApiResult(false)
        val url = OrnamentApi.zipUrl(ornamentId, fileName)
        Logger2.log("DynamicSpecialTag", "downloadDynamicSpecialResZip url: $url")

        val builder = HttpRequestBuilder(url)
        // The zip is written to the temporary path from EnterRoomEffectManager, and the File
        // handed to onResponse is stored as the result object.
        val tempPath = EnterRoomEffectManager.getTempZipPath()
        val zipCallback = object : FileCallback(tempPath) {
            override fun onResponse(response: File, headers: Headers) {
                result.success = true;
                result.setObject(response)
                listener.onCompleted(result)
            }

            override fun onFailure(e: Exception) {
                result.success = false
                listener.onCompleted(result)
            }

            override fun onProgressChanged(currentBytes: Long, totalBytes: Long) {
                listener.onProgressChanged(currentBytes, totalBytes)
            }

        }
        // The OkHttp Call is returned to the caller, who can cancel it. Progress updates pass
        // straight through to the TransferListener.
        return builder.getAsyncCall2(zipCallback, false)
    }


}
