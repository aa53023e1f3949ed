/*
 * Describes one withdrawal channel, parsed by Gson from snake_case JSON keys.
 */
package wallet.model

import com.google.gson.annotations.SerializedName

/**
 * WithdrawAccountUIInfo holds a list of these next to its own channel id, name and account type.
 */
data class WithdrawChannelInfo(
        @SerializedName("channel_id")
        val channelId: Int,
        @SerializedName("channel_name")
        val channelName: String,
        @SerializedName("channel_code")
        val channelCode: String,
        @SerializedName("account_type")
        val accountType: Int
)
