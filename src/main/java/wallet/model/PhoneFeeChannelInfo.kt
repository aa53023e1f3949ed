/*
 * One phone-fee channel as parsed by Gson: display name, numeric ID and file name.
 */
package wallet.model

import com.google.gson.annotations.SerializedName

data class PhoneFeeChannelInfo(
        @SerializedName("channel_name")
        val channelName: String = "",
        @SerializedName("channel_id")
        val channelId: Int = 0,
        @SerializedName("file_name")
        val fileName: String = ""
)
