/*
 * Holds invite page data parsed from JSON; every field defaults, so keys that are absent leave
 * empty strings or zero.
 */
package wallet.model

import com.google.gson.annotations.SerializedName

/**
 * Plain class rather than a data class, so there is no generated equals or copy; topHeadUrl2 reads
 * the "invite_head_url_2" key.
 */
class InviteInfoResult (
    @SerializedName("invite_head_url")
    val inviteHeadUrl: String = "",

    @SerializedName("banner_url")
    val bannerUrl: String = "",

    @SerializedName("head_url_1")
    val headUrl1: String = "",
    @SerializedName("head_url_2")
    val headUrl2: String = "",
    @SerializedName("content")
    val content: String = "",
    @SerializedName("invite_count")
    val inviteCount: Int = 0,
    @SerializedName("invite_url")
    val inviteUrl: String = "",
    @SerializedName("state")
    val state: Int = 0,
    @SerializedName("code")
    val code: Int = 0,
    @SerializedName("invite_head_url_2")
    val topHeadUrl2: String = ""
)
