/*
 * Holds quoted expansion content as a type code plus a JSON string, and turns that string into a
 * typed MessageData using the shared Gson.
 */
package message.quote

import androidx.annotation.Keep

import com.google.gson.Gson

import app.apiurl.GsonUtils

import message.model.MessageData

@Keep
data class QuoteExpandData(
    val quoteExpandType: Int,
    val expandJsonStr: String
){
    /**
     * Parses the argument, not the expandJsonStr property. Gson fills the fields first, then
     * parseData gets the same raw JSON for any extra work. Reified T lets T::class.java be used
     * here.
     */
    inline fun <reified T : MessageData> getData(expandJsonStr: String): T {
        val gson: Gson = GsonUtils.instance.getGson()
        val data = gson.fromJson(expandJsonStr, T::class.java)
        data.parseData(expandJsonStr)
        return data
    }

    /**
     * Codes that quoteExpandType takes.
     */
    companion object {
        /**
         * 安卓输入框的默认类型
         */
        const val TypeDefault = 0

        /**
         * 图片类型
         */
        const val TypePictureAttachmentData = 1

        /**
         * 家园表情类型
         */
        const val TypeExpressionData = 2

        /**
         * 自定义表情类型
         */
        const val TypeCustomEmojiData = 3

        /**
         * 标签编辑器中的表情类型
         */
        const val TypeEmojiData = 4

        /**
         * 视频类型
         */
        const val TypeVideoAttachmentData = 5

        /**
         * 用户卡片类型
         */
        const val TypeUserCardData = 6


    }
}
