/*
 * Gson-mapped record of a sender name, content, receiver name and extra info. These are read from
 * underscore-prefixed keys, and missing ones default to empty strings.
 */
package message.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CpMessageExInfoData(
    @SerializedName("_sendName")
    val sendName: String = "",
    @SerializedName("_content")
    val content: String = "",
    @SerializedName("_recvName")
    val recvName: String = "",
    @SerializedName("_exInfo")
    val exInfo: String = ""
)
