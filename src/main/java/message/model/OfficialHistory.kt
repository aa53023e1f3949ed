/*
 * Gson model of an official history entry with push URLs, content and insert time.
 */
package message.model

import com.google.gson.annotations.SerializedName

/**
 * exInfo takes its value from the JSON key sms_content.
 */
data class OfficialHistory(
    @SerializedName("push_click_url")
    val pushClickUrl: String,
    @SerializedName("push_image_url")
    val pushImageUrl: String,
    @SerializedName("sms_content")
    val exInfo: String,
    @SerializedName("content")
    val content: String,
    @SerializedName("insert_dt")
    val insertDt: Long
)
